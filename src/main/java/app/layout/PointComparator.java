package app.layout;

import layout.geom.Range;

import java.util.Comparator;

/**
 * Compares points by their x value and then by their y value,
 * within a small tolerance.
 */
 
 class PointComparator implements Comparator
{
// ---- variables ------------------------------------------------
	 private final Overlay	overlay;
	 
// ---- constructors ---------------------------------------------
	PointComparator(Overlay g)
	{
		super();
		overlay = g;
	}
	
// ---- PUBLIC interface -----------------------------------------
	public int compare(Object o1, Object o2)
	{
		// Each Range is treated as a point; coordinates within 1e-6 count as equal.
		Range p1 = (Range)o1, p2 = (Range)o2;	
		// A point with a smaller x value is smaller; ties are
		// decided by the y value.
		if (p1.getX() < p2.getX() -1e-06)
			return -1;
		else if (p1.getX() > p2.getX() + 1e-06)
			return 1;
		else if (p1.getY() < p2.getY() -1e-06)
			return -1;
		else if (p1.getY() > p2.getY() + 1e-06)
			return +1;
		else
			return (int)((p1.getX()+p1.getY())-(p2.getX()+p2.getY()));
	}
}
