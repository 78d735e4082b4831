package app.layout;

import java.util.Comparator;

/**
 * Orders the {@link Key}s of a {@link HeapQueue}: lower cost first, and for equal costs the lower
 * id, so that equal costs leave in insertion order.
 */
class HeapComparator implements Comparator {

	private final HeapQueue queue;

	HeapComparator(HeapQueue queue) {
		this.queue = queue;
	}

	public int compare(Object o1, Object o2) {
		Key k1 = (Key) o1, k2 = (Key) o2;
		if (k1.cost != k2.cost) {
			return k1.cost < k2.cost ? -1 : 1;
		}
		// Ties go to id, so two keys compare equal only when both cost and id match.
		return Integer.compare(k1.id, k2.id);
	}
}
