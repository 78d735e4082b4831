package app.layout2;

import app.graph.Owner;
import layout.geom.Rectangle;

/**
 * What the placement of a node starts from: the edge that leads to the node and the node's margin
 * box in graph coordinates, relative to the node's upper left corner.
 */
class Geometry
{
	private final Owner owner;
	private final Rectangle margins;

	Geometry(Owner owner, Rectangle margins)
	{
		this.owner = owner;
		// Held as passed; Placement maps this box onto the layout axis.
		this.margins = margins;
	}

	Owner getOwner()
	{
		return owner;
	}

	Rectangle getMargins()
	{
		return margins;
	}
}
