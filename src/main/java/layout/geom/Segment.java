/*
 * An immutable segment with tests for a point on it, a rectangle touched by it, and the crossing
 * point of two segments, all allowing a small tolerance.
 */
package layout.geom;

/**
 * A straight line segment between two points.
 */
public class Segment {

    /**
     * Tolerance for rounding in the cross product, the bounding box and the crossing parameters.
     */
    private static final double EPS = 1e-9;

    private final Range start;
    private final Range end;

    public Segment(Range start, Range end) {
        this.start = start;
        this.end = end;
    }

    public Range getStart() {
        return start;
    }

    public Range getEnd() {
        return end;
    }

    /**
     * True when p lies on this segment.
     */
    public boolean contains(Range p) {
        double dx = end.x - start.x, dy = end.y - start.y;
        double cross = dx * (p.y - start.y) - dy * (p.x - start.x);
        // A zero cross product means collinear; the allowed error grows with the segment's extent.
        // The bounding-box checks then keep p between the ends.
        return Math.abs(cross) <= EPS * Math.max(1, Math.abs(dx) + Math.abs(dy))
                && p.x >= Math.min(start.x, end.x) - EPS && p.x <= Math.max(start.x, end.x) + EPS
                && p.y >= Math.min(start.y, end.y) - EPS && p.y <= Math.max(start.y, end.y) + EPS;
    }

    /**
     * True when this segment touches r, its border included.
     */
    public boolean intersects(Rectangle r) {
        // An end inside the rectangle touches it even when no border is crossed.
        if (r.contains(start) || r.contains(end)) {
            return true;
        }
        Range a = new Range(r.getX(), r.getY()), b = new Range(r.getX() + r.getWidth(), r.getY());
        Range c = new Range(b.x, r.getY() + r.getHeight()), d = new Range(a.x, c.y);
        // Otherwise the segment touches only if it meets one of the four borders a-b-c-d.
        return intersection(this, new Segment(a, b)) != null || intersection(this, new Segment(b, c)) != null
                || intersection(this, new Segment(c, d)) != null || intersection(this, new Segment(d, a)) != null;
    }

    /**
     * The point where s1 and s2 cross, or null when they do not meet or are parallel.
     */
    public static Range intersection(Segment s1, Segment s2) {
        double rx = s1.end.x - s1.start.x, ry = s1.end.y - s1.start.y;
        double sx = s2.end.x - s2.start.x, sy = s2.end.y - s2.start.y;
        double den = rx * sy - ry * sx;
        // A near-zero denominator means the segments are parallel or collinear; no single point is
        // returned.
        if (Math.abs(den) < EPS) {
            return null;
        }
        double qx = s2.start.x - s1.start.x, qy = s2.start.y - s1.start.y;
        // t and u place the crossing along s1 and s2; for (0,0)-(2,0) and (1,-1)-(1,1), den is 4
        // and t and u are both 0.5, giving (1,0).
        double t = (qx * sy - qy * sx) / den;
        double u = (qx * ry - qy * rx) / den;
        // Parameters outside 0..1, beyond the tolerance, mean the lines cross outside a segment.
        if (t < -EPS || t > 1 + EPS || u < -EPS || u > 1 + EPS) {
            return null;
        }
        return new Range(s1.start.x + t * rx, s1.start.y + t * ry);
    }
}
