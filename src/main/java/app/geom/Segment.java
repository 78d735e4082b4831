package app.geom;

import layout.geom.Range;

/**
 * A straight segment between two points.
 */
public class Segment {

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
}
