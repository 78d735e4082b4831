package app.layout2;

import app.graph.GraphVariable;
import layout.ports.Context;

/**
 * Sets the end points (ranges) of the edges at one node.
 */
interface PortAssignment
{
	/**
	 * Called once per node: gv is the node whose edge ends are set.
	 */
	void routeEdges(Context context, GraphVariable gv);
}
