package layout.ports;

import app.graph.Owner;

/**
 * Links a split edge to the edge it was split from and tells which end of it the split edge
 * carries.
 */
final class EdgePair {

	private final Owner original;

	/**
	 * True when the split edge carries original's source end, false for its target end.
	 */
	private final boolean atSource;

	EdgePair(Owner original, boolean atSource) {
		this.original = original;
		this.atSource = atSource;
	}

	/**
	 * Static accessors so package code reads a pair without touching its fields.
	 */
	static Owner getOriginalEdge(EdgePair pair) {
		return pair.original;
	}

	static boolean isAtSource(EdgePair pair) {
		return pair.atSource;
	}
}
