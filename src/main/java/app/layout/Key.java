package app.layout;

/**
 * Heap key of a queued {@link Slot}: its cost and the id that orders equal costs.
 */
class Key {

	final double cost;
	final int id;
	/**
	 * Carried along only; the comparator reads just cost and id.
	 */
	final Object data;

	Key(double cost, int id, Object data) {
		this.cost = cost;
		this.id = id;
		this.data = data;
	}
}
