package app.layout;

/**
 * A slot that can wait in a {@link HeapQueue}; it holds its heap entry while queued.
 */
class Slot {

	/**
	 * Null until set, by the Java field default.
	 */
	PairEntry heapEntry;
	boolean marked;

	void setMarked(boolean marked) {
		this.marked = marked;
	}
}
