/*
 * Joins two track edges into one segment that takes its source, position and target from the first
 * edge. Its gap, extent, separation and bounding rectangle come from the first edge's track width
 * and the two edge widths. The rectangle is placed by whether the track is vertical and which way
 * the segment exits. getItems merges both edges' items, and getOutline returns two points offset
 * along the exit direction.
 */
package app.layout;

import layout.geom.Range;
import app.geom.Rect;
import app.geom.Track;
import app.util.SegmentList;

import java.util.ArrayList;
import java.util.List;

public class ParallelSegment extends AbstractSegment
{
    private TrackEdge	first;
    private TrackEdge	second;
    private Rect	bounds;
    
    public ParallelSegment(TrackEdge e1, TrackEdge e2, boolean hor)
    {
        super(e1.getSource(), e1.getX(), e1.getY(), e1.getTarget());
        
        first = e1;
        second = e2;
        setHorizontal(hor);
        
        // Positioning the segment
        Track c = e1.track;
        // Worked example: a track width of 10 and a second edge width of 4 give a gap of 6. A
        // first edge width of 8 gives extent 8 and extra 2, and the separation is max(6, min(8,
        // 5)) = 6.
        double parallelGap = c.getWidth() - e2.getWidth();
        setGap(parallelGap);
        double height = e1.getWidth();
        setExtent(height);
        double extra = height - parallelGap;
        
        setSeparation(Math.max(parallelGap, Math.min(height, c.getWidth() / 2.0)));
        
        if (Config.isVertical(c))
        {
            double xLimit = Math.min(c.getStart().getX(), c.getEnd().getX());
            double yStart;
            if (exitsUp())	// exits upwards
            {
                yStart = getY() - height;
                bounds = new Rect(
                    xLimit, yStart, c.getWidth(), c.getWidth() + extra);
            }
            else     // exits downwards
            {
                // Downward exits start the box width minus gap above y, which is y - 4 in the
                // example above, instead of a full height above.
                yStart = getY() - c.getWidth() + parallelGap;
                bounds = new Rect(
                    xLimit, yStart, c.getWidth(), c.getWidth() + extra);
            }
        }
        else
        {
            double yLimit = Math.min(c.getStart().getY(), c.getEnd().getY());
            double xStart;
            if (exitsWest())	// exits to West
            {
                xStart = this.getX() - height;
                bounds = new Rect(
                    xStart, yLimit, c.getWidth() + extra, c.getWidth());
            }
            else	// exits to East
            {
                xStart = getX() - c.getWidth() + parallelGap;
                bounds = new Rect(
                    xStart, yLimit, c.getWidth() + extra, c.getWidth());
            }
        }
    }
    
    public Rect getBounds()		{ return bounds; }
    public Object getOwner()            { return first.getOwner(); }
    
    public List getItems()
    {
        List r1 = first.getItems();
        List r2 = second.getItems();
        // A new list is only allocated when both edges have items; otherwise the other edge's list
        // is returned as is.
        if (r1.isEmpty())
            return r2;
        else if (r2.isEmpty())
            return r1;
        else
        {
            List result = new ArrayList(r1.size() + r2.size());
            result.addAll(r1);
            result.addAll(r2);
            return result;
        }
    }
    
    public SegmentList getOutline()
    {
        SegmentList r = new SegmentList();
        
        double f = getOffset();
        double start = getX();
        double level = getY();
        Track v = first.track;
        // The second point sits one track width closer than the first along the exit direction, at
        // the second edge's x for vertical tracks or its y for horizontal ones.
        double b = f - v.getWidth();
        if (Config.isVertical(v))
        {
            r.add(
                new Range(start, level + (exitsUp() ? -f : f)));
            r.add(
                new Range(second.getX(), level + (exitsUp() ? -b : b)));
        }
        else
        {
            r.add(
                new Range(start + (exitsWest() ? -f : f), level));
            r.add(
                new Range(start + (exitsWest() ? -b : b), second.getY()));
        }
        
        return r;
    }
}
