package app.util;

import java.awt.geom.Rectangle2D;

import app.graph.ElementList;
import app.table.EditGraph;

/**
 * Bounds of graph elements.
 */
public final class Bounds {

    private Bounds() {
    }

    /**
     * The union of the bounds of the listed nodes from the list's current position on, or null when
     * none is left; the list is read to its end.
     */
    public static Rectangle2D calculate(EditGraph graph, ElementList elements) {
        Rectangle2D bounds = null;
        // Advances the caller's list, so it ends exhausted; an empty rest gives null.
        for (; elements.ok(); elements.next()) {
            Rectangle2D b = graph.getRealizer(elements.node()).getBounds();
            if (bounds == null) {
                bounds = b;
            } else {
                // Grows the rectangle got for the first node in place to cover each further one.
                bounds.add(b);
            }
        }
        return bounds;
    }
}
