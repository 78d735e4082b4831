package app.layout;

import app.graph.GraphVariable;
import app.graph.NodeMap;
import app.graph.Owner;
import layout.graph.VariableIterator;

import java.util.ArrayList;
import java.util.List;

/**
 * An order of the solver's nodes over the positions 0..n-1: next(p) is the node at position p and
 * previous(n) the position of node n. This base order is the identity; subclasses reorder it.
 */
class IndexMap {

	private final BoundsSolver solver;

	IndexMap(BoundsSolver solver) {
		this.solver = solver;
	}

	public int next(int i) {
		return i;
	}

	public int previous(int i) {
		return i;
	}

	/**
	 * indexOf and positionOf must stay inverses; subclasses override next and previous together.
	 */
	int indexOf(int position) {
		return next(position);
	}

	int positionOf(int node) {
		return previous(node);
	}

	/**
	 * The nodes linked to the node at position that come before it in this order.
	 */
	List neighborsOf(int position) {
		return linked(position, true);
	}

	/**
	 * The nodes linked to the node at position that come after it in this order.
	 */
	List dependentsOf(int position) {
		return linked(position, false);
	}

	private List linked(int position, boolean before) {
		List result = new ArrayList();
		// position goes through next to reach the node index before the solver's nodes are read.
		GraphVariable v = BoundsSolver.getNodes(solver)[indexOf(position)];
		NodeMap index = BoundsSolver.getIndexMap(solver);
		for (VariableIterator e = v.edges(); e.ok(); e.next()) {
			Owner edge = e.edge();
			// Takes the far end of each edge; a self-loop yields v itself.
			int other = index.getInt(edge.source() == v ? edge.target() : edge.source());
			// Strict test: the node itself and any node at an equal position land in the after
			// list.
			if ((positionOf(other) < position) == before) {
				result.add(other);
			}
		}
		return result;
	}
}
