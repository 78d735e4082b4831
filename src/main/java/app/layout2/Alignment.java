package app.layout2;

import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * Base of the alignments that set a placement's position along the layer from the bounds of its
 * neighbours.
 */
abstract class Alignment
{
	/**
	 * Sets the position of placement; bounds holds the neighbours' bounds as Rectangle2D in layout
	 * coordinates, offset is the distance to keep from them.
	 */
	protected abstract void align(
		Placement placement, List bounds, Rectangle2D parents, double offset
	);

	/**
	 * The union of the rectangles in bounds, which must not be empty.
	 */
	protected Rectangle2D getBounds(List bounds)
	{
		// Cloned so the union never writes into the caller's first rectangle; an empty list
		// throws.
		Rectangle2D union = (Rectangle2D) ((Rectangle2D) bounds.get(0)).clone();

		for (int i = 1; i < bounds.size(); i++) {
			// union serves as both source and destination, growing in place.
			Rectangle2D.union(union, (Rectangle2D) bounds.get(i), union);
		}

		return union;
	}
}
