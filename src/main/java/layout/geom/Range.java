/*
 * An immutable point with public coordinates; equality and hashing follow the exact double values.
 */
package layout.geom;

/**
 * A point in the plane.
 */
public class Range {

    public final double x;
    public final double y;

    public Range(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * Double.compare treats NaN as equal to NaN but 0.0 and -0.0 as different.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof Range)) {
            return false;
        }
        Range p = (Range) obj;
        return Double.compare(x, p.x) == 0 && Double.compare(y, p.y) == 0;
    }

    /**
     * Double.hashCode uses the same bits as Double.compare, so equal points give equal hashes.
     */
    public int hashCode() {
        return Double.hashCode(x) * 31 + Double.hashCode(y);
    }

    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
