package app.layout;

/**
 * Base class for a tick counter; subclasses implement tick(long tickCount).
 */
abstract class TickCounter {

	private long count = 0;

	/**
	 * Counts start at 1 because the pre-increment runs before the first tick.
	 */
	public boolean advance() {
		return tick(++count);
	}

	protected abstract boolean tick(long tickNumber);

	public long getCount() {
		return count;
	}
}
