package app.layout2;

/**
 * The margin box of a placed node along the layout axis: its left edge relative to the node's
 * reference position, and its width.
 */
class Margins
{
	private final double left;
	private final double width;

	Margins(double left, double width)
	{
		this.left = left;
		// width is a length; the right edge is left + width.
		this.width = width;
	}

	double getLeft()
	{
		return left;
	}

	double getWidth()
	{
		return width;
	}
}
