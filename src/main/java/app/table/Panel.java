package app.table;

import java.awt.Color;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

/**
 * The look of a node: its frame, whether it is selected, its colours, line type and transparency.
 * A panel is also what a drop onto a canvas carries: the new node takes its size and style.
 */
public class Panel {

    /** Where the node is to be drawn. */
    final Rectangle2D.Double frame=new Rectangle2D.Double();

    /**
     * Colours and line type start null, so readers must allow for an unset style.
     */
    private boolean selected;
    private Color lineColor;
    private Color fillColor;
    private Stroke lineType;
    private boolean transparent;

    public boolean isSelected() {
        return selected;
    }

    /**
     * Stores the flag and fires no event; EditGraph.setSelected also reports a change of the empty
     * selection.
     */
    public void setSelected(boolean selected) {
        this.selected=selected;
    }

    public Color getLineColor() {
        return lineColor;
    }

    public void setLineColor(Color lineColor) {
        this.lineColor=lineColor;
    }

    public Color getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color fillColor) {
        this.fillColor=fillColor;
    }

    public Stroke getLineType() {
        return lineType;
    }

    public void setLineType(Stroke lineType) {
        this.lineType=lineType;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public void setTransparent(boolean transparent) {
        this.transparent=transparent;
    }
}
