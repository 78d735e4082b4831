package app.layout;

import java.util.ArrayList;

/**
 * The result of one {@link BoundsSolver} sweep: the node results, the sweep kind (flags), the
 * summed cost, whether a node was blocked, and the ranges of the conflicting nodes.
 */
class SolveState {

	final NodeResult[] nodes;
	final int flags;
	final int count;
	final boolean blocked;
	final ArrayList<RangeResult> ranges;

	SolveState(NodeResult[] nodes, int flags, int count, boolean blocked, ArrayList<RangeResult> ranges) {
		this.nodes = nodes;
		this.flags = flags;
		this.count = count;
		this.blocked = blocked;
		this.ranges = ranges;
	}

	/**
	 * True while there are conflict ranges to try moves on.
	 */
	boolean isFeasible() {
		// isFeasible and isValid are exact opposites; ranges must not be null.
		return !ranges.isEmpty();
	}

	/**
	 * True when no node is in conflict at this sweep's strictness.
	 */
	boolean isValid() {
		return ranges.isEmpty();
	}

	/**
	 * Unblocked beats blocked, then fewer conflict ranges win, then the lower cost.
	 */
	boolean isBetterThan(SolveState other) {
		// Blocked status decides first, so an unblocked state wins even with more conflicts or a
		// higher cost.
		if (blocked != other.blocked) {
			return !blocked;
		}
		if (ranges.size() != other.ranges.size()) {
			return ranges.size() < other.ranges.size();
		}
		// States equal on all three counts give false both ways.
		return count < other.count;
	}
}
