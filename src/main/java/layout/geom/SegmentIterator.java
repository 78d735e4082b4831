package layout.geom;

import java.util.List;

/**
 * A cursor over the segments of a polyline: segment() reads the current one, next() moves on,
 * ok() tells whether there is a current one.
 */
public class SegmentIterator {

    private final List<Range> points;
    private int pos;

    SegmentIterator(List<Range> points) {
        // Reads the given list without copying it.
        this.points = points;
    }

    public boolean ok() {
        // n points give n - 1 segments; zero or one point give none.
        return pos + 1 < points.size();
    }

    public Segment segment() {
        return new Segment(points.get(pos), points.get(pos + 1));
    }

    public void next() {
        pos++;
    }
}
