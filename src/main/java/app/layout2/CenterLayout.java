/*
 * Places a node's margin box so it is centered on the combined extent of the spans of the node's
 * owners. Each span is first mapped through the inverse of the placement's matrix.
 */
package app.layout2;

import app.graph.GraphVariable;
import app.graph.Owner;
import app.layout.GraphLayout;

import java.awt.geom.Rectangle2D;
import java.util.List;

class CenterLayout extends Alignment
{
	protected void align(
		Placement placement, List bounds, Rectangle2D parents, double offset
	)
	{
		Matrix matrix = placement.getMatrix();
		GraphVariable node = placement.getOwner().getVariable();
		GraphLayout layout = (GraphLayout) node.getGraph();
		Margins margins = placement.getMargins();
		double start = Double.MAX_VALUE;
		double end = -Double.MAX_VALUE;

		// start becomes the least min and end the greatest min plus length over all owners
		// of node.
		for (Owner o = node.getFirstOwner(); o != null; o = o.getNext()) {
			GraphVariable child = o.getVariable();
			Span span = new Span(Matrix.inverseOf(matrix), layout.getSpan(child));
			double min = span.getMin();
			double length = span.getLength();

			if (min < start) {
				start = min;
			}

			if ((min + length) > end) {
				end = min + length;
			}
		}

		// The box starts at the midpoint minus half its width, pulled back by the left margin. For
		// example, owners spanning 0..30 with width 6 and left margin 2 give -2 + 15 - 3 = 10.
		// With no owners, start plus end is 0, so the midpoint is 0.
		double position = -margins.getLeft() + (((start + end) * 0.5) - (margins.getWidth() * 0.5));
		placement.setPosition(position);
	}
}
