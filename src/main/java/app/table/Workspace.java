package app.table;

import java.awt.dnd.DropTarget;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.graph.GraphVariable;

/**
 * The views of an editor window with the frame each is shown in. Each view added gets a drop
 * target on its canvas component; a panel dropped there becomes a new node of the view's graph.
 */
class Workspace {

    private final Map<View,Frame> frames=new HashMap<>();
    private final DropHandler dropHandler=new DropHandler();
    boolean feedbackEnabled=true;
    View active;

    void add(View view,Frame frame) {
        frames.put(view,frame);
        // The drop target ties drops on this canvas to this view, so a dropped panel lands in this
        // view's graph.
        new DropTarget(view.getCanvasComponent(),new CanvasDropTarget(this,view));
    }

    boolean isFeedbackEnabled() {
        return feedbackEnabled;
    }

    Frame getFrame(View view) {
        return frames.get(view);
    }

    static DropHandler getDropHandler(Workspace workspace) {
        return workspace.dropHandler;
    }

    /**
     * The topmost node (the last added) whose bounds hold the world point.
     */
    static Hit hitTest(View view,double x,double y) {
        List<GraphVariable> nodes=view.getGraph().nodeList();
        // Walks from the last node back, so among overlapping nodes the one added last wins; a
        // miss gives a Hit holding null, never null itself.
        for (int i=nodes.size()-1;i>=0;i--) {
            Rectangle2D bounds=view.getGraph().getRealizer(nodes.get(i)).getBounds();
            if (bounds.contains(x,y)) {
                return new Hit(nodes.get(i));
            }
        }
        return new Hit(null);
    }

    /**
     * Adds a node centred on the world point, with the panel's size and look; refused (false)
     * without a panel.
     */
    boolean drop(View view,Panel data,double x,double y) {
        if (data==null) {
            return false;
        }
        NodeRealizer realizer=new NodeRealizer();
        new PreferenceSync(realizer,data).apply();
        // Centres the panel's size on the drop point: x 100 and width 40 give a left edge of 80.
        realizer.frame.setRect(x-data.frame.width/2,y-data.frame.height/2,data.frame.width,data.frame.height);
        view.getGraph().createNode(realizer);
        view.getGraph().updateViews();
        return true;
    }

    void activate(View view) {
        active=view;
    }
}
