package app.core;

import java.awt.BasicStroke;

/**
 * A line stroke of a given width and line style (solid, dashed or dotted); the dash pattern
 * scales with the width.
 */
public final class LineStroke extends BasicStroke
{
    public static final int SOLID = 0;
    public static final int DASHED = 1;
    public static final int DOTTED = 2;
    
    private final int style;
    
    private LineStroke(final float width, final int style, final float[] dash) {
        // Butt caps, mitred joins with limit 10, and the dash starts at phase 0.
        super(width, CAP_BUTT, JOIN_MITER, 10.0f, dash, 0.0f);
        this.style = style;
    }
    
    public static LineStroke create(final float width, final int style) {
        final float[] dash;
        // Width 2 gives dashes of 8 with gaps of 4; dotted gives dots of 2 with gaps of 4.
        if (style == DASHED) {
            dash = new float[] {4 * width, 2 * width};
        } else if (style == DOTTED) {
            dash = new float[] {width, 2 * width};
        } else {
            // Solid and any other style value get no dash pattern; the style itself is stored as
            // given.
            dash = null;
        }
        return new LineStroke(width, style, dash);
    }
    
    public int getStyle() {
        return this.style;
    }
}
