package app.geom;

import layout.geom.Range;

/**
 * A straight track from a start point to an end point, with a width across it.
 */
public class Track {

    private final Range start;
    private final Range end;
    private final double width;

    /**
     * start and end are kept as given, not copied.
     */
    public Track(Range start, Range end, double width) {
        this.start = start;
        this.end = end;
        this.width = width;
    }

    public Range getStart() {
        return start;
    }

    public Range getEnd() {
        return end;
    }

    public double getWidth() {
        return width;
    }
}
