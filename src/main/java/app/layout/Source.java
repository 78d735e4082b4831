package app.layout;

import app.collect.CellList;
import app.collect.CellSequence;
import app.graph.Owner;

/**
 * The segments ({@link Item}s) that one owner edge places on a node.
 */
class Source {

	private final Owner owner;
	private final CellList items;

	Source(Owner owner, CellList items) {
		this.owner = owner;
		// Held as passed, not copied.
		this.items = items;
	}

	Owner getOwner() {
		return owner;
	}

	CellList items() {
		return items;
	}

	/**
	 * The items as a cell sequence.
	 */
	CellSequence records() {
		// The same list as items, seen as a CellSequence.
		return items;
	}
}
