package app.layout2;

/**
 * Holds the GroupHandler whose groups an EdgeRouteListener keeps on shared ranges.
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
		// Static accessor taking the layout as argument; returns the handler as stored.
		return layout.holder;
	}
}
