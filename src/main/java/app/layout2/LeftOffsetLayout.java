/*
 * Places the margin box left of the bounds rectangle so it ends offset before its min x. For
 * example, min x 100, width 30, offset 5 and left margin 2 give position 63.
 */
package app.layout2;

import java.awt.geom.Rectangle2D;
import java.util.List;

class LeftOffsetLayout extends Alignment
{
	protected void align(
		Placement placement, List bounds, Rectangle2D parents, double offset
	)
	{
		Margins margins = placement.getMargins();
		Rectangle2D span = getBounds(bounds);
		double position = -margins.getLeft() + span.getMinX() - margins.getWidth() - offset;
		placement.setPosition(position);
	}
}
