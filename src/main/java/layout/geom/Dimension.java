/*
 * An immutable width and height pair, read through two getters.
 */
package layout.geom;

/**
 * A width and a height.
 */
public class Dimension {

    private final double width;
    private final double height;

    public Dimension(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
