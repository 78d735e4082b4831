package app.layout;

import java.util.Comparator;

/**
 * This class is used to compare two candidates by their intervals.
 * The ranges are sorted primarily by their minimum and then by their
 * maximum in descending order (so that enclosing ranges come first)
 */
 
 class ByBoundsComparator implements Comparator
{
// ---- ivars ----------------------------------------------------
	private final Graph g;


// ---- constructors ---------------------------------------------
	ByBoundsComparator(Graph graph)
	{
		g = graph;
	}


// ---- PUBLIC interface -----------------------------------------
	public int compare(Object o1, Object o2)
	{
		// Both candidates are read on the side given by g.direction, so the order depends on that
		// direction.
		Interval i1 = ((Candidate)o1).getSide(g.direction).getInterval();
		double min1 = i1.getMin();
		Interval i2 = ((Candidate)o2).getSide(g.direction).getInterval();
		double min2 = i2.getMin();
			
		if (min1 < min2)
			return -1;
		else if (min1 > min2)
			return 1;
		else
		{
			double max1 = i1.getMax();
			double max2 = i2.getMax();
				
			// Equal minimums put the larger maximum first, so an enclosing interval precedes the
			// intervals it contains.
			if (max1 > max2)
				return -1;
			else if (max1 < max2)
				return 1;
			else
				return 0;
		}
	}
}
