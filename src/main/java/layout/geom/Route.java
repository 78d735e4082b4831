package layout.geom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A polyline: points joined by straight segments, in order.
 */
public class Route {

    protected final List<Range> points;

    public Route(List<Range> points) {
        // Copies the list, so later changes to the caller's list do not reach the route.
        this.points = new ArrayList<>(points);
    }

    /**
     * A copy of the points.
     */
    public List<Range> points() {
        return new ArrayList<>(points);
    }

    public int pointCount() {
        return points.size();
    }

    public Range firstPoint() {
        // firstPoint and lastPoint throw on a route with no points.
        return points.get(0);
    }

    public Range lastPoint() {
        return points.get(points.size() - 1);
    }

    /**
     * The same points in the opposite order.
     */
    public Route reversed() {
        List<Range> r = new ArrayList<>(points);
        Collections.reverse(r);
        return new Route(r);
    }

    public SegmentIterator segments() {
        // The cursor reads this route's own list, which the route never changes.
        return new SegmentIterator(points);
    }
}
