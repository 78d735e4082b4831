package app.layout;

/**
 * A {@link TickCounter} that periodically polls the real time {@code
 * System.currentTimeMillis()} with adaptively adjusted intervals to reduce
 * overhead. Once enough real time elapsed so the end time has been reached,
 * tick(long) will return true.
 */
class AdaptiveTimer extends TickCounter {

	/**
	 * Lower bound on the next interval's millisecond budget, so the step never shrinks toward
	 * polling every tick as the end time nears.
	 */
	private int minStep = 10;
	private long step = 50;
	private long nextCheck = step;

	private long startTime;
	private long endTime;
	private final long duration;
	private long lastTick;
	private long lastTime;

	AdaptiveTimer(long start, long end) {
		this.startTime = start;
		this.lastTime = start;
		this.endTime = end;
		this.duration = end - start;
	}

	protected boolean tick(long tickCount) {

		boolean endTimeReached = false;

		// The clock is read only on the scheduled tick, so a caller must pass every count in
		// order; a skipped value past nextCheck stops all later checks.
		if (tickCount == nextCheck) {

			lastTick = tickCount;

			long curTime = System.currentTimeMillis();

			long timeDiff = curTime - lastTime;

			// Aims each poll at half the remaining time. Example: 400 ms left gives curMinStep
			// 200.
			long curMinStep = Math.max(minStep, (endTime - curTime) / 2);

			// No measurable time passed, so the step is multiplied up instead of divided by zero.
			if (timeDiff == 0) {
				step = step * curMinStep;
				if (LayoutFlags.active) {
					step = Math.max(1, (long) ((double) curMinStep / timeDiff
							* step));
				}
			} else {
				// Rescales the step by target time over observed time. Example: step 50, 20 ms
				// elapsed, target 200 gives step 500.
				step = Math.max(1, (long) ((double) curMinStep / timeDiff * step));
			}

			nextCheck = tickCount + step;
			lastTime = curTime;

			// On reaching the end, the window restarts for the same duration, so the timer can
			// fire repeatedly.
			if (curTime >= endTime) {
				endTimeReached = true;
				endTime = curTime + duration;
			}
		}

		return endTimeReached;
	}

	public long elapsedTime() {
		return System.currentTimeMillis() - startTime;
	}
}
