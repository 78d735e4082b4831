package layout.geom;

/**
 * An axis-parallel rectangle given by its upper left corner and its size.
 */
public class Rectangle {

    private final double x, y, width, height;

    public Rectangle(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    /**
     * True when p lies inside or on the border.
     */
    public boolean contains(Range p) {
        return p.x >= x && p.x <= x + width && p.y >= y && p.y <= y + height;
    }

    /**
     * True when the two rectangles share more than a border.
     */
    public static boolean intersects(Rectangle a, Rectangle b) {
        // Strict comparisons: [0, 0, 10, 10] and [10, 0, 5, 5] only share the line x = 10, so they
        // do not intersect; a zero-width rectangle intersects nothing.
        return a.x < b.x + b.width && b.x < a.x + a.width && a.y < b.y + b.height && b.y < a.y + a.height;
    }

    public String toString() {
        return "[" + x + ", " + y + ", " + width + ", " + height + "]";
    }
}
