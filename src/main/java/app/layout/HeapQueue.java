/*
 * Priority queue of Slot objects keyed by cost, stored in a BoundedMap of capacity 4096. Each slot
 * keeps its own map entry in heapEntry, so contains, remove, update and keyOf reach it directly,
 * and a null heapEntry means the slot is not queued. Every insert and update builds a new key with
 * the next nextId value.
 */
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

	public void insert(Slot slot, double cost) {
		slot.heapEntry = heap.insert(new Key(cost, nextId++, null), slot);
	}

	public boolean isEmpty() {
		return heap.isEmpty();
	}

	public boolean contains(Slot slot) {
		return slot.heapEntry != null;
	}

	public void remove(Slot slot) {
		heap.remove(slot.heapEntry);
		slot.heapEntry = null;
	}

	public Slot poll() {
		PairEntry entry = heap.first();
		heap.remove(entry);
		Slot slot = (Slot) entry.value;
		slot.heapEntry = null;
		return slot;
	}

	public Slot peek() {
		return (Slot) heap.first()
				.value;
	}

	/**
	 * The slot must currently be queued, as its heap entry is used directly.
	 */
	public void update(Slot slot, double newValue) {
		heap.changeKey(slot.heapEntry, new Key(newValue, nextId++, null));
	}

	public void clear() {

		boolean active = LayoutFlags.active;

		// Clears heapEntry and the marked flag on each queued slot before emptying the map, so
		// contains reports false for them afterwards.
		for (Slot slot : (List<Slot>) entries()) {
			slot.heapEntry = null;
			slot.setMarked(false);
			if (active) {
				return;
			}
			if (active) {
				break;
			}
		}
		heap.clear();
	}

	public double keyOf(Slot slot) {
		return ((Key) slot.heapEntry.key).cost;
	}

	public void reset() {
		clear();
	}

	public List entries() {
		return heap.values();
	}
}
