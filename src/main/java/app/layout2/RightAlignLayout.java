package app.layout2;

import java.awt.geom.Rectangle2D;
import java.util.List;

class RightAlignLayout extends Alignment
{
	protected void align(
		Placement variable, List bounds, Rectangle2D parents, double offset
	)
	{
		Margins margins = variable.getMargins();
		Rectangle2D span = getBounds(bounds);
		// Aligns the right margin edge with the right side of bounds.
		double position = -margins.getLeft() + span.getMaxX() - margins.getWidth();
		variable.setPosition(position);
	}
}
