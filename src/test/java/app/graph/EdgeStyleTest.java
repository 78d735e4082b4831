/*
 * Checks how EdgeStyle derives an edge's look from an ElementView: the expanded style returns a
 * wider copy of the view's stroke, and the plain style passes the view's own values through.
 */
package app.graph;

import static org.junit.jupiter.api.Assertions.*;

import app.core.ElementView;
import app.core.LineStroke;
import java.awt.Color;
import java.util.List;
import org.junit.jupiter.api.Test;

class EdgeStyleTest {

    @Test
    void expandedStyleWidensTheViewStrokeAndKeepsItsStyle() {
        LineStroke stroke = LineStroke.create(1.5f, LineStroke.DASHED);
        ElementView view = new ElementView(Color.RED, Color.BLUE, stroke, List.of(), List.of());
        // The expanded style turns the view's 1.5-wide dashed stroke into a 4.0-wide one and keeps
        // its dashed style.
        LineStroke wide = (LineStroke) new EdgeStyle(true).getStroke(view);
        assertEquals(4.0f, wide.getLineWidth());
        assertEquals(LineStroke.DASHED, wide.getStyle());
        // The plain style returns the view's stroke object itself. Its color is the view's first
        // argument and its border color the second, and it has no fill, text or hover values.
        EdgeStyle plain = new EdgeStyle(false);
        assertSame(stroke, plain.getStroke(view));
        assertEquals(Color.BLUE, plain.getBorderColor(view));
        assertEquals(Color.RED, plain.getColor(view));
        assertNull(plain.getFillColor(view));
        assertNull(plain.getTextColor(view));
        assertNull(plain.getHoverStroke(view));
    }
}
