package app.layout2;

import app.graph.NodeMap;

/**
 * The Geometry of each node.
 */
class Bounds extends NodeMap
{
	public Geometry get(Object node)
	{
		// The cast fails if anything but a Geometry was stored for node.
		return (Geometry) super.get(node);
	}
}
