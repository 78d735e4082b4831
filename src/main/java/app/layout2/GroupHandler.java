package app.layout2;

/**
 * The edge grouping part of a layout: holds the GroupedEdgeRouter with the groups.
 */
class GroupHandler
{
	private final GroupedEdgeRouter graphs;

	GroupHandler(GroupedEdgeRouter graphs)
	{
		this.graphs = graphs;
	}

	static GroupedEdgeRouter graphs(GroupHandler handler)
	{
		return handler.graphs;
	}
}
