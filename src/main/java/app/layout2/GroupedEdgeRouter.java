package app.layout2;

import java.util.HashMap;
import java.util.Map;

import app.graph.GraphVariable;
import app.graph.NeighborIterator;
import app.graph.NodeMap;
import app.graph.VariableSet;

/**
 * The edge groups: each group is a set of nodes under a representative. A group is kept for one
 * side: at the source, its nodes are targets of edges that share their source range; at the
 * target, its nodes are sources of edges that share their target range.
 */
class GroupedEdgeRouter
{
	private final Map table = new HashMap();
	private final Map atSource = new HashMap();
	/**
	 * The source and target sides are kept apart, so a node can have a representative on each.
	 */
	private final Map atTarget = new HashMap();
	private final Marks marks = new Marks();

	/**
	 * Registers members as one group under representative.
	 */
	void addGroup(GraphVariable representative, VariableSet members, boolean source)
	{
		// Adding a representative again replaces its earlier member set in table.
		table.put(representative, members);

		// A node already grouped on this side moves to the new representative; only the last one
		// is kept.
		for (NeighborIterator i = members.iterator(); i.hasNext(); i.advance()) {
			(source ? atSource : atTarget).put(i.next(), representative);
		}
	}

	/**
	 * The representative of v's group on the given side, or v when it is in none.
	 */
	static GraphVariable find(GroupedEdgeRouter router, GraphVariable v, boolean source)
	{
		Object representative = (source ? router.atSource : router.atTarget).get(v);

		// Falling back to v makes an ungrouped node its own representative.
		return (representative == null) ? v : (GraphVariable) representative;
	}

	/**
	 * Maps each representative to the VariableSet of its group.
	 */
	static Map table(GroupedEdgeRouter router)
	{
		return router.table;
	}

	static Marks marks(GroupedEdgeRouter router)
	{
		return router.marks;
	}

	/**
	 * Marks on nodes, false unless set.
	 */
	static class Marks extends NodeMap
	{
		void setMark(GraphVariable v, boolean mark)
		{
			set(v, Boolean.valueOf(mark));
		}

		void markAll(VariableSet nodes, boolean mark)
		{
			for (NeighborIterator i = nodes.iterator(); i.hasNext(); i.advance()) {
				setMark(i.next(), mark);
			}
		}

		void clear(VariableSet nodes)
		{
			// Clearing stores false rather than removing the entries.
			markAll(nodes, false);
		}
	}
}
