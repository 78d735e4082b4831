package app.layout2;

import layout.geom.Dimension;
import layout.geom.Rectangle;

/**
 * The extent of a box along the layout axis, the x axis after the box is mapped by a matrix:
 * start is where the box's upper left corner lands, scale is 1 or -1 as the box runs forward or
 * backward from there, length is its extent and min is the least coordinate it covers, so
 * min to min + length is the box's extent on the axis.
 */
class Span
{
	private final double start;
	private final double scale;
	private final double length;

	/**
	 * A box of the given size with its upper left corner at the origin.
	 */
	Span(Matrix matrix, Dimension size)
	{
		this(matrix, 0.0, 0.0, size.getWidth(), size.getHeight());
	}

	Span(Matrix matrix, Rectangle box)
	{
		this(matrix, box.getX(), box.getY(), box.getWidth(), box.getHeight());
	}

	private Span(Matrix matrix, double x, double y, double width, double height)
	{
		// Only the first matrix row is read: the x coordinate after mapping.
		start = (matrix.get(0, 0) * x) + (matrix.get(0, 1) * y);
		// The row sum gives the direction sign; row (0, -1) gives -1, so the box runs backward.
		scale = matrix.get(0, 0) + matrix.get(0, 1);
		length = (Math.abs(matrix.get(0, 0)) * width) + (Math.abs(matrix.get(0, 1)) * height);
	}

	double getStart()
	{
		return start;
	}

	double getScale()
	{
		return scale;
	}

	double getLength()
	{
		return length;
	}

	/**
	 * The least coordinate the box covers.
	 */
	double getMin()
	{
		// Row (0, -1) on a 30 by 10 box at the origin gives start 0, scale -1, length 10 and min
		// -10.
		return (scale > 0) ? start : (start - length);
	}
}
