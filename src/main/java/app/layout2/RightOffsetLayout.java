/*
 * Starts the margin box offset past the bounds rectangle's max x. For example, max x 100, offset 5
 * and left margin 2 give position 103.
 */
package app.layout2;

import java.awt.geom.Rectangle2D;
import java.util.List;

class RightOffsetLayout extends Alignment
{
	protected void align(
		Placement placement, List bounds, Rectangle2D parents, double offset
	)
	{
		Margins margins = placement.getMargins();
		Rectangle2D span = getBounds(bounds);
		double position = -margins.getLeft() + (span.getMaxX() + offset);
		placement.setPosition(position);
	}
}
