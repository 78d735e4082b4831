package app.layout;

/**
 * Where {@link BoundsSolver} placed one node in a sweep, with status bits: 1 fixed, 2 not pushed
 * past its interval by the previous node, 4 deferred spacing met, 8 local costs met, 16 snapped to
 * the grid, 32 blocked by the previous node. Capped tells that the interval minimum set the value.
 */
class NodeResult {

	private final double value;
	private final byte status;
	private final boolean capped;

	NodeResult(double value, byte status, boolean capped) {
		this.value = value;
		this.status = status;
		this.capped = capped;
	}

	double getValue() {
		return value;
	}

	boolean isCapped() {
		return capped;
	}

	boolean isFixed() {
		return (status & 1) != 0;
	}

	boolean isBlocked() {
		return (status & 32) != 0;
	}

	/**
	 * Stopped at the deferred spacing: placed, but that spacing was not met (or not tried).
	 */
	boolean isDeferred() {
		// Bit 2 set and bit 4 clear. For example status 3 is deferred, but 7 is not.
		return (status & 6) == 2;
	}

	/**
	 * Stopped at the local costs: deferred spacing met, local costs not.
	 */
	boolean isLocal() {
		// Bit 4 set and bit 8 clear: status 4 or 6 qualifies, 12 does not.
		return (status & 12) == 4;
	}

	/**
	 * Local costs met, so the node's neighbours keep their cost spacing from it.
	 */
	boolean isActive() {
		return (status & 8) != 0;
	}

	/**
	 * Snapped to the grid.
	 */
	boolean isLimited() {
		return (status & 16) != 0;
	}

	/**
	 * The cost of the placement: how many of the stages 2, 4 and 8 the node did not pass.
	 */
	int getCount() {
		// Bits 1, 16 and 32 do not count: status 2 gives 2, 14 gives 0 and 17 gives 3.
		return 3 - Integer.bitCount(status & 14);
	}
}
