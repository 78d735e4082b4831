/*
 * Collects the variables of one level of a LayerTree and keeps the farthest each node reaches left
 * and right of its shifted position. getExtent adds this level's right reach, an offset and the
 * next level's left reach.
 */
package app.layout2;

import app.graph.GraphVariable;
import app.graph.VariableSet;

class LayerNode
{
	private int level;
	private LayerTree tree;
	private VariableSet nodes = new VariableSet();
	private double offset;
	/**
	 * Both start at 0, so a node whose reach on a side is negative never lowers them.
	 */
	private double maxLeft;
	private double maxRight;
	private double shift;

	LayerNode(int level, LayerTree tree)
	{
		this.tree = tree;
		this.level = level;
	}

	void addNode(GraphVariable variable, Placement placement, Matrix matrix)
	{
		nodes.add(variable);
		Span size = new Span(matrix.getInverse(), tree.getGraph().getSize(variable));
		// The shift is read when a node is added, so setShift must come before addNode. For
		// example, start 10, scale 1 and shift 2 give position 12, and a placement from 5 to 20
		// then yields left 7 and right 8.
		double position = size.getStart() + (size.getScale() * shift);
		double left = position - placement.getLeft();
		double right = placement.getRight() - position;

		if (left > maxLeft) {
			maxLeft = left;
		}

		if (right > maxRight) {
			maxRight = right;
		}
	}

	void addNodeWithGap(
		GraphVariable variable, Bounds map, Matrix matrix,
		double leftShift, double rightShift
	)
	{
		nodes.add(variable);
		Placement placement = new Placement(matrix, map.get(variable));
		Span size = new Span(matrix.getInverse(), tree.getGraph().getSize(variable));
		double position = size.getStart() + (size.getScale() * shift);
		// Works like addNode, except the placement is built from the bounds map and the extra gaps
		// widen each side before the maxima are taken.
		double left = position - placement.getLeft() + leftShift;
		double right = placement.getRight() - position + rightShift;

		if (left > maxLeft) {
			maxLeft = left;
		}

		if (right > maxRight) {
			maxRight = right;
		}
	}

	public double getMaxRight()
	{
		return maxRight;
	}

	public double getMaxLeft()
	{
		return maxLeft;
	}

	VariableSet getNodes()
	{
		return nodes;
	}

	int getLevel()
	{
		return level;
	}

	LayerTree getTree()
	{
		return tree;
	}

	public double getShift()
	{
		return shift;
	}

	LayerNode getNextLevel()
	{
		return LayerTree.getLayer(getTree(), level + 1);
	}

	public double getExtent()
	{
		double l = getNextLevel().getMaxLeft();
		double r = getMaxRight();
		return r + offset + l;
	}

	public void setOffset(double value)
	{
		offset = value;
	}

	public double getOffset()
	{
		return offset;
	}

	public void setShift(double value)
	{
		shift = value;
	}
}
