/*
 * Places the margin box so its right edge meets the bounds rectangle's max x. For example, max x
 * 100, width 30 and left margin 2 give position 68.
 */
package app.layout2;

import java.awt.geom.Rectangle2D;
import java.util.List;

class RightAlignLayout extends Alignment
{
	protected void align(
		Placement placement, List bounds, Rectangle2D parents, double offset
	)
	{
		Margins margins = placement.getMargins();
		Rectangle2D span = getBounds(bounds);
		double position = -margins.getLeft() + span.getMaxX() - margins.getWidth();
		placement.setPosition(position);
	}
}
