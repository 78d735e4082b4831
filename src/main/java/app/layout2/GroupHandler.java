package app.layout2;

/**
 * The edge grouping part of a layout: holds the GroupedEdgeRouter with the groups.
 */
class GroupHandler
{
	private final GroupedEdgeRouter router;

	GroupHandler(GroupedEdgeRouter router)
	{
		this.router = router;
	}

	/**
	 * Static accessor taking the handler as argument; returns the router as stored.
	 */
	static GroupedEdgeRouter router(GroupHandler handler)
	{
		return handler.router;
	}
}
