package app.geom;

import java.awt.geom.Rectangle2D;

/**
 * An axis-parallel rectangle given by its upper left corner, width and height.
 */
public class Rect extends Rectangle2D.Double {

    /**
     * A negative width or height is kept, and Rectangle2D then counts the rectangle as empty.
     */
    public Rect(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
}
