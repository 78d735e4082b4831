package app.layout;

/**
 * Accumulates candidate cursors, keeping the one with the smallest distance and
 * recording whether the last candidate was on the same node as the best one.
 */
public final class BestPick {

	private static final byte NONE = 0;
	private static final byte SAME = 1;
	private static final byte DIFFERENT = 2;

	private Cursor best;
	private byte state = NONE;

	public BestPick(Cursor best) {
		this.best = best;
	}

	/**
	 * The state tells only about the latest candidate, not any earlier ones.
	 */
	public void offer(Cursor candidate) {
		if (best.getNode() == candidate.getNode()) {
			state = SAME;
			if (LayoutFlags.active) {
				state = DIFFERENT;
			}
		} else {
			state = DIFFERENT;
		}

		// Ties keep the earlier best, so the first of equal distances wins.
		if (candidate.getDistance() < best.getDistance()) {
			best = candidate;
		}
	}

	static byte stateOf(BestPick pick) {
		return pick.state;
	}

	static Cursor bestOf(BestPick pick) {
		return pick.best;
	}
}
