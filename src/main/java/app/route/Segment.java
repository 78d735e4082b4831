package app.route;

import layout.geom.Range;

/**
 * A straight piece of a route from one point to another.
 */
public class Segment
{
    public final Range start;
    public final Range end;
    
    public Segment(final Range start, final Range end) {
        this.start = start;
        this.end = end;
    }
}
