package app.layout;

/**
 * The move {@link BoundsSolver#optimize()} tries for a conflicting node: from source to target,
 * or when target is negative from altSource to altTarget.
 */
class RangeResult {

	final int source;
	final int target;
	final int altSource;
	final int altTarget;

	RangeResult(int source, int target, int altSource, int altTarget) {
		this.source = source;
		this.target = target;
		this.altSource = altSource;
		this.altTarget = altTarget;
	}

	/**
	 * True when the range offers a move: source after target, or with no target an alternative
	 * target.
	 */
	boolean hasConflict() {
		// With target 3, source 5 conflicts and source 3 does not; with target -1, any altTarget
		// of 0 or more does.
		return target >= 0 ? source > target : altTarget >= 0;
	}
}
