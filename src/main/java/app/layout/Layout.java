package app.layout;

import app.collect.CellList;
import app.geom.Rect;
import app.util.ListNode;
import app.graph.NodeMap;
import app.graph.Owner;
import app.util.SegmentList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Per-node placement state: side bounds start at the node's own bounds and are tightened against
 * the limits of neighbouring nodes.
 */
class Layout
{
// ---- ivars ----------------------------------------------------
	private final GridNode          node;
	private final Grid         grid;
	private SegmentList        result;
	private SegmentList	verticalSet, horizontalSet;		// vertical and horiz.
	private double           margin;
	private List	horizontalIntervals, verticalIntervals;
	
	// Constants
	private static final int LEFT = 0;
	/**
	 * Sides are numbered LEFT, TOP, RIGHT, BOTTOM so that opposite() is side + 2 mod 4 and the low
	 * sides are 0 and 1.
	 */
	private static final int TOP = 1;
	private static final int RIGHT = 2;
	private static final int BOTTOM = 3;
	
	private double limits[];
	private double bounds[];
	private boolean[] dirty;	//  True when the side must be tightened again
	private ArrayList[] buckets;
	
// ---- constructors ---------------------------------------------
	Layout(GridNode c, double m, Grid t)
	{
		node = c;
		grid = t;
                // The margin is rounded up to whole grid steps: m = 7 with spacing 5 gives 10.
                // Without a grid it is used as given.
                margin = (t != null? Math.ceil(m/t.getSpacing()) * t.getSpacing(): m);
                
                // Low sides start at -MAX and high sides at +MAX, so the first non-exact update
                // always moves them.
                limits = new double[]{-Double.MAX_VALUE, -Double.MAX_VALUE,
                                      Double.MAX_VALUE, Double.MAX_VALUE};
                
                bounds = new double[]{node.getLeft(),
                                      node.getTop(),
                                      node.getRight(),
                                      node.getBottom()
                                     };
                
                // All false, so no side is recomputed until a neighbour marks it.
                dirty = new boolean[4];
	}
        

// ---- PRIVATE interface ----------------------------------------
	private SegmentList getVerticalSet()
	{
		if (verticalSet == null)
			verticalSet = new CellList();
		return verticalSet;
	}
	
	private SegmentList getHorizontalSet()
	{
		if (horizontalSet == null)
			horizontalSet = new CellList();
		return horizontalSet;	
	}
        
        private static int opposite(int edge)
        {
                return (edge + RIGHT) % 4;
        }
        
        private static boolean isLowSide(int edge)
        {
                return edge <= TOP;
        }
        
        private static boolean isVertical(int edge)
        {
                return edge == TOP || edge == BOTTOM;
        }
        
        private ArrayList[] getBuckets()
        {
                // Built once and kept; this class never rebuilds it when neighbours move.
                if (buckets == null)
                {
                        buckets = new ArrayList[4];
                        // Neighbours are searched in the node bounds grown by the margin on every
                        // side.
                        Rect r = new Rect(
                                node.getLeft() -margin, 
                                node.getTop() -margin,
                                node.getWidth() +2.0*margin,
                                node.getHeight() +2.0*margin);
                        for (Iterator i = node.getIndex().query(r).iterator(); i.hasNext(); )
                        {
                                GridNode c = (GridNode)i.next();
                                if (node != c)
                                {
                                        // A node can fall into two buckets, e.g. one above and to
                                        // the left goes to LEFT and TOP; one overlapping on both
                                        // axes goes to none.
                                        if (node.getLeft() >= c.getRight())
                                                addToBucket(c, LEFT);
                                        if (node.getRight() <= c.getLeft())
                                                addToBucket(c, RIGHT);
                                        
                                        if (node.getTop() >= c.getBottom())
                                                addToBucket(c, TOP);
                                        if (node.getBottom() <= c.getTop())
                                                addToBucket(c, BOTTOM);
                                }
                        }
                }
                
                return buckets;
        }
        
        private void addToBucket(GridNode c, int dir)
        {
                ArrayList a = buckets[dir];
                if (a == null)
                        buckets[dir] = a = new ArrayList(3);
                a.add(c);
        }
        
        private double sideValue(GridNode c, int dir)
        {
                switch (dir)
                {
                case LEFT:	return c.getLeft();
                case TOP:	return c.getTop();
                case RIGHT:	return c.getRight();
                // Covers BOTTOM and any other value.
                default:	return c.getBottom();
                }
        }
        
	public SegmentList getResult()		{ return result; }
	
// ---- PUBLIC interface -----------------------------------------

	/**
	 * This method classifies multiple ports and returns a boolean array,
	 * a corresponding item of which is true when the port targeted by the
	 * matching query item in the argument array can be placed
	 * in an un-occupied area.
	 * The argument hint parameter may be provided as a boolean array
	 * (may be null). A set hint makes the check ignore the grid for the
	 * corresponding item.
	 */
	public boolean[] classifyPorts(Query[] ports, boolean[] hint)
	{
                boolean[] r = new boolean[ports.length];
                // All ports are taken to share the first port's orientation; an empty array fails
                // here.
                boolean xrange = !ports[0].isVertical();
                // Must run before the null checks: a side that changes clears the cached list, so
                // it is rebuilt from the new bounds.
                resetLists(xrange);
		if (xrange && horizontalIntervals == null)
                        storeLists(
                                new Interval(bounds[LEFT], bounds[RIGHT]), true);
		if (!xrange && verticalIntervals == null)
                        storeLists(
                                new Interval(bounds[TOP], bounds[BOTTOM]), false);
                
                for (int i = 0; i < ports.length; i++)
                {
                        List allocated = (xrange? horizontalIntervals: verticalIntervals);
                        // A null hint applies the grid to every port.
                        boolean isHint = (hint != null? hint[i]: false);
                        r[i] = canPlace(ports[i], allocated, isHint);
                }
                return r;
	}
	
	/**
	 * This method takes a query array and an allocated list. It adds
	 * the allocated queries of the same orientation to a copy of the
	 * stored segments, computes the blocked ranges within the node bounds
	 * and builds the result array by calling the canPlace method
	 * for each query item.
	 */
	public boolean[] classifyPortList(Query[] ports, List allocated)
	{
		boolean xrange = ports[0].isVertical();
		// Build a list of allocated position
		SegmentList used = (xrange? verticalSet: horizontalSet);
		// Copied so that adding the allocated queries leaves the stored set unchanged.
		if (used != null)
	          used = new SegmentList(used);
		else
		  used = new SegmentList();
 		Iterator i = allocated.iterator();
		while (i.hasNext())
                {
                        Query q = (Query)i.next();
                        // Only queries whose orientation matches the first port are added.
                        if (q.isVertical() == xrange)
				insertSpan(new Record(q, grid), used);
                }
		
		// Find the blocked ranges within the node
		resetLists(!xrange);
                Interval range = (xrange?
                        new Interval(bounds[TOP], bounds[BOTTOM]):
                        new Interval(bounds[LEFT], bounds[RIGHT]));
		List blocked = blockedRanges(range, used, !xrange);
		
		// Classify the ports
                boolean[] r = new boolean[ports.length];
                for (int j = 0; j <r.length; j++)
			r[j] = canPlace(ports[j], blocked, false);	
                return r;	
	}
        
        private void resetLists(boolean horizontal)
        {
                if (horizontal)
                {
                        if (tightenSide(LEFT) | tightenSide(RIGHT))
                                horizontalIntervals = null;
                }
                else if (tightenSide(TOP) | tightenSide(BOTTOM))
                        verticalIntervals = null;
        }
	
	/**
	 * This method takes a query to classify and a list of Intervals and
	 * determines if the query range is a valid candidate.
	 * Unless ignoreGrid is true, the range is first clamped to the grid.
	 * It then ensures that the range lies within the node bounds and
	 * that no interval of the list overlaps it.
	 */
	private boolean canPlace(Query query,  List alloc, boolean ignoreGrid)
	{
                boolean horizontal = !query.isVertical();
                // A null result means clampRange left nothing, and the port is rejected.
                Interval r = (grid != null && !ignoreGrid? 
                        grid.clampRange(query.getRange(), horizontal): query.getRange());
                if (r == null)
                        return false;
                        
                // Ensure candidate is within bounds
		double a = Math.max(r.getMin(), (horizontal? bounds[LEFT]: bounds[TOP]));
		double b = Math.min(r.getMax(), (horizontal? bounds[RIGHT]: bounds[BOTTOM]));
                // a == b is still accepted, as a single point inside the bounds.
                if (a > b)
                        return false;
                        
		// Ensure candidate is not in allocated segments
                for (Iterator j = alloc.iterator(); j.hasNext(); )
                {
                        Interval k = (Interval)j.next();
                        // Strict tests let intervals that only touch the candidate pass: blocked
                        // [0,5] and candidate [5,8] do not collide.
                        if (k.getMax() > a && k.getMin() < b)
                                return false;
                }		
		return true;
	}
	
	/**
	 * Attaches a constraint sync for the argument source and registers
	 * it with the source's owner.
	 */
	public void sweep(Source source)
	{
                ConstraintSync sync = new ConstraintSync(this, source);
                sync.attach();
                registerEvent(sync, source.getOwner());
	}
        
        private static void registerEvent(ConstraintSync sync, Owner n)
        {
                NodeMap syncs = (NodeMap) n.
                        getGraph().
                        getDataProvider(Config.SYNC_KEY);
                // The per-owner list is created on first registration.
                ArrayList l = (ArrayList) syncs.get(n);
                if (l == null)
                        syncs.set(n, l = new ArrayList(5));
                l.add(sync);
        }
	
	/**
	 * This method inserts a new span into the argument list, such that
	 * the list is sorted on maximum value, and secondly on minimum value.
	 * So, a position is found as follows:
	 * For each new record u, we wish to search the set
	 * U = {u' /u'.max > u.max or (u'.max = u.max and u'.min > u.min)} 
	 */
	private ListNode insertSpan(Record u, SegmentList r)
	{
		Interval v = u.span;
                double a = v.getMin(), b = v.getMax();
		ListNode c = r.firstCell();
                Interval w = (c != null? ((Record)c.getValue()).span: null);
                // Keeps the list sorted by max, then by min; equal spans go after existing ones.
                // E.g. with [1,5],[2,5], a new [0,5] goes first and a new [2,5] goes last.
                while (w != null && (w.getMax() < b ||
                                (w.getMax() == b && w.getMin() <= a)))
                {
                        c = c.next();
                        w = (c != null? ((Record)c.getValue()).span: null);
                }
		
		return (c != null?  r.insertBefore(u, c): r.append(u));
	}
        
        /**
         * Determines the max or min value of the specified side for the
         * allocated positions
         */
        private double extremeOf(int side)
        {
                boolean v = isVertical(side);
                boolean m = isLowSide(side);
                // With no records this returns +MAX for low sides and -MAX for high sides.
                double r = (m? Double.MAX_VALUE: -Double.MAX_VALUE);
                SegmentList s = (v? verticalSet: horizontalSet);
                if (s != null)
                {
                        for (Iterator i = s.iterator(); i.hasNext(); )
                        {
                                Record w = (Record)i.next();
                                if (m)
                                        r = Math.min(r, w.span.getMin());
                                else
                                        r = Math.max(r, w.span.getMax());
                        }
                }
                
                return r;
        }
	
	/**
         * Updates the limit of the side specified by the argument with
         * the specified value, with optional exact behaviour.
	 */
	private void updateLimit(int side, double value, boolean exact)
        {
                double current = limits[side];
                // Exact updates take any different value; otherwise only a raise of a low side or
                // a lowering of a high side is taken.
                if ((exact && value != current)
                        || 
                    (!exact && (isLowSide(side)? value > current: value < current)))
                {
                        limits[side] = value;
			double oppositeSide = sideValue(node, opposite(side));
                        // v = -1 flips the comparisons for high sides so one test serves both.
                        int v = (isLowSide(side)? 1: -1);
                        if (v*oppositeSide < v*current || v*oppositeSide < v*value)
                                markDirty(side);
                }
	}
	
	/**
	 * Flags the bounds of each of the neighbor for which this edge
	 * is a limiting bound as unsettled.
	 */
	private void markDirty(int edge)
	{
                // Neighbours across the edge get dirty[edge] set to true, which here means the
                // side must be tightened again.
                ArrayList bucket = getBuckets()[opposite(edge)];
		if (bucket == null)
                        return;
                        
                for (int i = 0; i < bucket.size(); i++)
                {
                        GridNode c = (GridNode)bucket.get(i);
                        c.getLayout().dirty[edge] = true;
                }
	}
	
	/**
	 * Tightens the bound of the specified side against the limits
	 * of the neighbours on that side, and returns whether the bound
	 * changed.
	 */
	private boolean tightenSide(int side)
	{
                // Starts from the node's own side and moves to the tightest neighbour limit. The
                // mark is cleared only when the bound changes, so an unchanged side is recomputed
                // on each later call.
                if (dirty[side])
                {
                        double val = sideValue(node, side);
                        ArrayList bucket = getBuckets()[side];
                        if (bucket != null)
                        for (int i = 0; i < bucket.size(); i++)
                        {
                                double limit = 
                                        ((GridNode)bucket.get(i)).getLayout().limits[side];
                                if (isLowSide(side))
                                        val = Math.max(val, limit);
                                else
                                        val = Math.min(val, limit);
                        }
                        
                        if (bounds[side] != val)
                        {
                                bounds[side] = val;
                                dirty[side] = false;
                                return true;
                        }
                }
                return false;
	}

	/**
	 * The parameter hides the bounds field. The horizontal case works from horizontalSet and is
	 * cached in horizontalIntervals.
	 */
	private void storeLists(Interval bounds, boolean isHorizontal)
	{
		// Compute the blocked ranges within the given bounds
		// and cache them for the orientation.
		List l = blockedRanges(
                        bounds,
			(isHorizontal? horizontalSet: verticalSet),
                        isHorizontal);
                
		if (isHorizontal)
			horizontalIntervals = l;
		else
			verticalIntervals = l;
	}
	
	/**
	 * Returns a sorted list of merged intervals around the argument
	 * segments which leave less than twice the margin of room.
	 */
	private List blockedRanges(Interval i, List used, boolean horizontal)
	{
                // Returns the shared immutable empty list, so callers must not add to the result.
                if (used == null || used.isEmpty())
                        return Collections.EMPTY_LIST;		
		SegmentList r = new SegmentList();
                
		// Find the limits on i (start, end)
                Interval j = (grid == null? i: grid.clampRange(i, horizontal));
                // With no grid position in range, the whole range widened by the margin on both
                // sides counts as blocked.
                if (j == null)
                {
                        // Just add the whole thing
                        r.add(new Interval(i.getMin() -margin, i.getMax() +margin));
                        return r;
                }
                // Sets every record's low and high, which the loop below reads.
                pushApart(used, j, horizontal);
		
                for (Iterator k = used.iterator(); k.hasNext(); )
		{
                        Record z = (Record)k.next();
                        // Only records with room under twice the margin block. With margin 10, low
                        // 40 and high 55, the block is [45, 50].
                        if (!(z.high-z.low < 2*margin))
                                continue;	// enough room
                        double start = z.high-margin;
                        double end = z.low+margin;
		
                        ListNode following = null;
			// Merge all overlapping intervals
			ListNode t = r.firstCell();		
			while (t != null)
			{			
                                Interval o = (Interval)t.getValue();
				// r stays sorted by min and disjoint; intervals that only touch at an end are not
				// merged.
				if (o.getMin() >= end)
				{
                                        following = t;
					break;
				}
				else if (o.getMax() <= start)
				{
					t = t.next();
					continue;
				}
				
				start = Math.min(start, o.getMin());
				end = Math.max(end, o.getMax());
				ListNode merged = t;
				// Advance before removing the cell so the walk can go on.
				t = t.next();
				r.removeCell(merged);
			}
			Interval o = new Interval(start, end);			

                        if (following != null)
                                r.insertBefore(o, following);
                        else
                                r.append(o);
		}
                		
		return r;
	}
 	
	/**
	 * This method pushes apart the argument segments, insuring
	 * that they do not overlap.
	 */
	private void pushApart(List used, Interval a, boolean horizontal)
	{
		SegmentList r = new SegmentList(used);
		
                // Forward pass: each low is at least the previous low plus the margin, snapped up.
                // With margin 10, no grid and mins 0, 5, 30, the lows are 0, 10, 30.
                double current = a.getMin();
		while (!r.isEmpty())		
                {
                        Record o = nearestMin(r, current);
			current = Math.max(current, o.span.getMin());
			o.low = current;
			current = snapUp(current + margin, horizontal);
		}
		
		r = new SegmentList(used);
		// Backward pass, the mirror of the first, setting each record's high from the range
		// maximum downward.
		current = a.getMax();
		while (!r.isEmpty())
		{
			Record o = nearestMax(r, current);
			current = Math.min(current, o.span.getMax());	
			o.high = current;
			current = snapDown(current-margin, horizontal);
		}		
	}
	
	/**
	 * Removes and returns the first record in the argument list whose
	 * minimum is at most the specified min, or else the record with the
	 * smallest minimum.
	 */
	private Record nearestMin(SegmentList r, double min)
	{
                ListNode result = null;
		double current = Double.MAX_VALUE;		
		ListNode t = r.firstCell();
                while (t != null)
		{
                        Record z = (Record)t.getValue();
			if (z.span.getMin() < current)
			{
				result = t;
				current = z.span.getMin();
				if (current <= min)
					break;
			}
			t = t.next();
		}
                
                return (Record) r.removeCell(result);
	}
			
	/**
	 * Removes and returns the last record in the argument list whose
	 * maximum is at least the specified max, or else the record with
	 * the largest maximum.
	 */
	private Record nearestMax(SegmentList r, double max)
	{
                ListNode result = null;
		double current = -Double.MAX_VALUE;
		ListNode t = r.lastCell();
                while (t != null)
		{
                        Record z = (Record)t.getValue();
			if (z.span.getMax() > current)
			{
				result = t;
				current = z.span.getMax();
				if (current >= max)
					break;
			}
			t = t.prev();
		}
		return (Record) r.removeCell(result);
	}

        private double snapUp(double val, boolean horizontal)
        {
                if (grid == null)
                        return val;

                // The x axis uses the grid origin and the y axis its phase.
                double origin = (horizontal? grid.getOrigin(): grid.getPhase());
                val -= origin;
                val /= grid.getSpacing();
                // Origin 2, spacing 5, val 13: (13 - 2) / 5 = 2.2, ceil 3, giving 17.
                return Math.ceil(val) * grid.getSpacing() + origin;
        }

        private double snapDown(double val, boolean horizontal)
        {
                if (grid == null)
                        return val;

                double origin = (horizontal? grid.getOrigin(): grid.getPhase());
                val -= origin;
                val /= grid.getSpacing();
                // Same example: floor 2 gives 12.
                return Math.floor(val) * grid.getSpacing() + origin;
        }

// ---- accessors for ConstraintSync -----------------------------
	static CellList segmentList(Layout l)			{ return (CellList) l.result; }
	static void setSegmentList(Layout l, CellList r)	{ l.result = r; }
	static CellList horizontalRoads(Layout l)		{ return (CellList) l.getHorizontalSet(); }
	static CellList verticalRoads(Layout l)			{ return (CellList) l.getVerticalSet(); }
	static CellList horizontalRoadList(Layout l)		{ return (CellList) l.horizontalSet; }
	static CellList verticalRoadList(Layout l)		{ return (CellList) l.verticalSet; }
	static void setHorizontalIndex(Layout l, List v)	{ l.horizontalIntervals = v; }
	static void setVerticalIndex(Layout l, List v)		{ l.verticalIntervals = v; }
	static ListNode addRoad(Layout l, Record u, SegmentList r) { return l.insertSpan(u, r); }
	static void extendBound(Layout l, int side, double v, boolean exact) { l.updateLimit(side, v, exact); }
	static double bound(Layout l, int side)			{ return l.extremeOf(side); }
	static double margin(Layout l)				{ return l.margin; }
	static Grid grid(Layout l)			{ return l.grid; }
}
