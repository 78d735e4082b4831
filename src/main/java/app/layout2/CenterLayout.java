package app.layout2;

import app.graph.GraphVariable;
import app.graph.Owner;
import app.layout.GraphLayout;

import java.awt.geom.Rectangle2D;
import java.util.List;

class CenterLayout extends Alignment
{
	protected void align(
		Placement variable, List bounds, Rectangle2D parents, double offset
	)
	{
		Matrix matrix = variable.getMatrix();
		GraphVariable s = variable.getOwner().getVariable();
		GraphLayout ni = (GraphLayout) s.getGraph();
		Margins margins = variable.getMargins();
		double start = Double.MAX_VALUE;
		double end = -Double.MAX_VALUE;

		// start becomes the least center and end the greatest center plus length over all owners
		// of s.
		for (Owner o = s.getFirstOwner(); o != null; o = o.getNext()) {
			GraphVariable t = o.getVariable();
			Span span = new Span(Matrix.inverseOf(matrix), ni.getSpan(t));
			double center = span.getCenter();
			double length = span.getLength();

			if (center < start) {
				start = center;
			}

			if ((center + length) > end) {
				end = center + length;
			}
		}

		double height = margins.getWidth();
		// Centers the margins on the midpoint: start 10, end 30, width 4, left 0 gives 18.
		double position = -margins.getLeft() + (((start + end) * 0.5) - (height * 0.5));
		variable.setPosition(position);
	}
}
