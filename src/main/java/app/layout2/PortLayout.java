package app.layout2;

import layout.graph.GraphIterator;
import layout.ports.Context;

/**
 * Assigns the ports of every node through a PortAssignment, keeping grouped edges on shared
 * ranges.
 */
class PortLayout
{
	private final GroupHandler holder;

	PortLayout(GroupHandler holder)
	{
		this.holder = holder;
	}

	static GroupHandler holderOf(PortLayout layout)
	{
		return layout.holder;
	}

	/**
	 * Routes the edges of each node in turn with assignment, wrapped in an EdgeRouteListener.
	 */
	void assignPorts(Context context, PortAssignment assignment)
	{
		PortAssignment grouped = new EdgeRouteListener(this, assignment);

		for (GraphIterator i = context.nodes(); i.ok(); i.next()) {
			grouped.routeEdges(context, i.node());
		}
	}
}
