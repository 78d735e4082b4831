package app.layout2;

import app.graph.GraphVariable;
import app.graph.VariableSet;

/**
 * One level of a LayerTree, tracking how far its nodes reach left and right of the shifted
 * reference position.
 */
class LayerNode
{
	private int level;
	private LayerTree tree;
	private VariableSet nodes = new VariableSet();
	private double offset;
	private double maxLeft;
	private double maxRight;
	private double shift;

	LayerNode(int level, LayerTree tree)
	{
		this.tree = tree;
		this.level = level;
	}

	void addNode(GraphVariable variable, Placement geometry, Matrix matrix)
	{
		nodes.add(variable);
		Span size = new Span(matrix.getInverse(), tree.getGraph().getSize(variable));
		// shift is read here, so it must be set before nodes are added.
		double position = size.getStart() + (size.getScale() * shift);
		// maxLeft and maxRight start at zero and only grow, so they never go negative.
		double gap = position - geometry.getLeft();
		double w = geometry.getRight() - position;

		if (gap > maxLeft) {
			maxLeft = gap;
		}

		if (w > maxRight) {
			maxRight = w;
		}
	}

	void addNodeWithGap(
		GraphVariable var1, Bounds map, Matrix matrix,
		double leftShift, double rightShift
	)
	{
		nodes.add(var1);
		Geometry g = map.get(var1);
		Placement geometry = new Placement(matrix, g);
		Span size = new Span(matrix.getInverse(), tree.getGraph().getSize(var1));
		double position = size.getStart() + (size.getScale() * shift);
		// Same as addNode, widened by the extra gaps on each side.
		double gap = position - geometry.getLeft() + leftShift;
		double w = geometry.getRight() - position + rightShift;

		if (gap > maxLeft) {
			maxLeft = gap;
		}

		if (w > maxRight) {
			maxRight = w;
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
		// Spacing from this level to the next: this level's right reach, the offset, and the next
		// level's left reach.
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
