package app.table;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Shows an {@link EditGraph} on a canvas component: the world point at the component's centre and
 * the zoom map screen pixels to world coordinates. Drawables such as drop feedback are only kept
 * in a list; nothing here paints them.
 */
class View {

    private final EditGraph graph;
    private final JComponent component;
    /**
     * Only setCenter changes the centre; getCenter hands out a clone, so callers cannot move the
     * view through it.
     */
    private final Point2D.Double center=new Point2D.Double();
    double zoom=1;
    final List<Object> drawables=new ArrayList<>();

    View(EditGraph graph,JComponent component) {
        this.graph=graph;
        this.component=component;
        graph.views.add(this);
    }

    EditGraph getGraph() {
        return graph;
    }

    JComponent getCanvasComponent() {
        return component;
    }

    Point2D getCenter() {
        return (Point2D)center.clone();
    }

    void setCenter(double x,double y) {
        center.setLocation(x,y);
    }

    double getZoom() {
        return zoom;
    }

    double toWorldX(int x) {
        // Pixel to world: offset from the component's middle divided by zoom. Width 200, centre x
        // 50, zoom 2: pixel 150 gives 50 + 50 / 2 = 75.
        return center.x+(x-component.getWidth()/2.0)/zoom;
    }

    double toWorldY(int y) {
        return center.y+(y-component.getHeight()/2.0)/zoom;
    }

    void addDrawable(Object drawable) {
        drawables.add(drawable);
    }

    void removeDrawable(Object drawable) {
        drawables.remove(drawable);
    }

    void updateView() {
        component.repaint();
    }
}
