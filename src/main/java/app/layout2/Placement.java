package app.layout2;

import app.graph.Owner;

/**
 * A node's Geometry seen along the layout axis. matrix maps layout coordinates to graph
 * coordinates, so its inverse maps the margin box onto the axis; the position set is the node's
 * reference position (where its upper left corner lands) on that axis.
 */
class Placement
{
	private final Matrix matrix;
	private final Owner owner;
	private final Margins margins;
	/**
	 * Zero until setPosition is called.
	 */
	private double position;

	Placement(Matrix matrix, Geometry geometry)
	{
		this.matrix = matrix;
		this.owner = geometry.getOwner();
		// The inverse maps the graph-coordinate margin box onto the axis. Under the identity, a
		// box at x -5 with width 30 gives left -5 and width 30.
		Span span = new Span(matrix.getInverse(), geometry.getMargins());
		this.margins = new Margins(span.getMin(), span.getLength());
	}

	Matrix getMatrix()
	{
		return matrix;
	}

	/**
	 * The edge that leads to the placed node; its variable is the node.
	 */
	Owner getOwner()
	{
		return owner;
	}

	Margins getMargins()
	{
		return margins;
	}

	/**
	 * The left margin edge relative to the reference position.
	 */
	double getLeft()
	{
		return margins.getLeft();
	}

	/**
	 * The right margin edge relative to the reference position.
	 */
	double getRight()
	{
		// With left -5 and width 30, the right edge is 25.
		return margins.getLeft() + margins.getWidth();
	}

	void setPosition(double position)
	{
		this.position = position;
	}

	double getPosition()
	{
		return position;
	}
}
