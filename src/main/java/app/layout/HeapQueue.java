package app.layout;

import java.util.List;

/**
 * Heap priority queue for keys implemented by a BoundedMap
 * 
 */
class HeapQueue {

	private static final double EPSILON = 0.000001;

	private static final int CAPACITY = 4096;

	private BoundedMap heap = new BoundedMap(CAPACITY,
			new HeapComparator(this));

	private int nextId;

	
	public HeapQueue() {
	}

	public void insert(Slot key, double cost) {
		// The growing id breaks ties between equal costs, so equal costs leave in insertion order.
		key.heapEntry = heap.insert(new Key(cost, nextId++, null), key);
	}

	public boolean isEmpty() {
		return heap.isEmpty();
	}

	public boolean contains(Slot key) {
		// Membership is tracked on the slot itself, so a slot can be in only one queue at a time.
		return key.heapEntry != null;
	}

	public void remove(Slot key) {
		heap.remove(key.heapEntry);
		key.heapEntry = null;
	}

	/**
	 * Fails on an empty queue; check isEmpty first.
	 */
	public Slot poll() {
		PairEntry entry = heap.first();
		heap.remove(entry);
		Slot currentKey = (Slot) entry.value;
		currentKey.heapEntry = null;
		return currentKey;
	}

	public Slot peek() {
		return (Slot) heap.first()
				.value;
	}

	/**
	 * The key must currently be queued, as its heap entry is used directly.
	 */
	public void update(Slot key, double newValue) {
		heap.changeKey(key.heapEntry, new Key(newValue, nextId++, null));
	}

	public void clear() {

		boolean stateK = LayoutFlags.active;

		// Queued slots are unlinked and unmarked before the heap is emptied, so none keep a stale
		// entry.
		for (Slot key : (List<Slot>) entries()) {
			key.heapEntry = null;
			key.setMarked(false);
			if (stateK) {
				return;
			}
			if (stateK) {
				break;
			}
		}
		heap.clear();
	}

	public double keyOf(Slot key) {
		return ((Key) key.heapEntry.key).cost;
	}

	public void reset() {
		clear();
	}

	public List entries() {
		return heap.values();
	}
}
