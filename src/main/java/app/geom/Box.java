package app.geom;

/**
 * An axis-parallel box given by its left x, lower y, right x and upper y.
 */
public class Box
{
    public final double x1;
    public final double minY;
    public final double x2;
    public final double maxY;
    
    /**
     * Nothing checks that x1 <= x2 or minY <= maxY.
     */
    public Box(final double x1, final double minY, final double x2, final double maxY) {
        this.x1 = x1;
        this.minY = minY;
        this.x2 = x2;
        this.maxY = maxY;
    }
}
