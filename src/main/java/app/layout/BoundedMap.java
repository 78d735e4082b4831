package app.layout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Priority map of {@link PairEntry} entries kept as a binary heap: the entry whose key the
 * comparator orders first is on top. Each entry keeps its heap position, so it can be removed or
 * re-keyed without a search.
 */
class BoundedMap {

	private PairEntry[] heap;
	private int size;
	private final Comparator comparator;

	BoundedMap(int capacity, Comparator comparator) {
		// Keeps at least one slot so that doubling in insert never stays at zero.
		this.heap = new PairEntry[Math.max(1, capacity)];
		this.comparator = comparator;
	}

	PairEntry insert(Object key, Object value) {
		if (size == heap.length) {
			// Doubles when full, so 4 slots become 8.
			heap = Arrays.copyOf(heap, 2 * size);
		}
		// An entry's index always equals its slot in heap.
		PairEntry entry = new PairEntry(key, value, size);
		heap[size++] = entry;
		siftUp(entry.index);
		return entry;
	}

	PairEntry add(Object key, Object value) {
		return insert(key, value);
	}

	boolean isEmpty() {
		return size == 0;
	}

	/**
	 * The top entry, or null when the map is empty.
	 */
	PairEntry first() {
		return size == 0 ? null : heap[0];
	}

	/**
	 * Removes and returns the top entry.
	 */
	PairEntry poll() {
		// On an empty map first() is null and remove throws NullPointerException.
		PairEntry entry = first();
		remove(entry);
		return entry;
	}

	/**
	 * Removing an entry that is no longer held (index -1) does nothing.
	 */
	void remove(PairEntry entry) {
		int i = entry.index;
		if (i < 0) {
			return;
		}
		// Marking the entry with -1 makes a second remove of it do nothing.
		entry.index = -1;
		PairEntry last = heap[--size];
		heap[size] = null;
		if (last != entry) {
			heap[i] = last;
			last.index = i;
			// The last entry moved into the hole may belong above or below it, so it is sifted
			// both ways; only one way moves it.
			siftDown(i);
			siftUp(last.index);
		}
	}

	void changeKey(PairEntry entry, Object key) {
		entry.key = key;
		// entry.index is read again after siftUp because swaps update it; a new key may be larger
		// or smaller, so both directions are needed.
		siftUp(entry.index);
		siftDown(entry.index);
	}

	/**
	 * Re-keys the entry; with the same key it restores the order after the values the comparator
	 * reads have changed.
	 */
	void update(PairEntry entry, Object key) {
		changeKey(entry, key);
	}

	void clear() {
		for (int i = 0; i < size; i++) {
			// Resetting indexes makes a later remove of a cleared entry do nothing.
			heap[i].index = -1;
			heap[i] = null;
		}
		size = 0;
	}

	/**
	 * The values in heap order, as a new list.
	 */
	List values() {
		List result = new ArrayList(size);
		for (int i = 0; i < size; i++) {
			result.add(heap[i].value);
		}
		return result;
	}

	private boolean before(int i, int j) {
		// Strictly before: entries with equal keys are never swapped.
		return comparator.compare(heap[i].key, heap[j].key) < 0;
	}

	private void swap(int i, int j) {
		PairEntry e = heap[i];
		heap[i] = heap[j];
		heap[j] = e;
		heap[i].index = i;
		heap[j].index = j;
	}

	private void siftUp(int i) {
		// The parent of i is (i - 1) / 2, so 5 and 6 both have parent 2.
		while (i > 0 && before(i, (i - 1) / 2)) {
			swap(i, (i - 1) / 2);
			i = (i - 1) / 2;
		}
	}

	private void siftDown(int i) {
		while (true) {
			// The children of i are 2i + 1 and 2i + 2; the one ordered first is chosen.
			int c = 2 * i + 1;
			if (c >= size) {
				return;
			}
			if (c + 1 < size && before(c + 1, c)) {
				c++;
			}
			if (!before(c, i)) {
				return;
			}
			swap(i, c);
			i = c;
		}
	}
}
