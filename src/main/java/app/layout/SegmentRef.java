/*
 * Immutable holder of an ordered element with low and high ints, read through static accessors;
 * the ValueComparator passed to the package constructor is not stored.
 */
package app.layout;

import app.model.order.OrderedElement;

/**
 * Reference to an element together with a low and a high index.
 * 
 */
class SegmentRef {

	private final OrderedElement element;

	private final int low;
	private final int high;


	private SegmentRef(OrderedElement edge, int start,
			int end) {
		element = edge;
		this.low = start;
		this.high = end;
	}

	SegmentRef(OrderedElement edge, int start, int end, ValueComparator marker) {
		this(edge, start, end);
	}

	static OrderedElement elementOf(SegmentRef ref) {
		return ref.element;
	}

	static int highOf(SegmentRef ref) {
		return ref.high;
	}

	static int lowOf(SegmentRef ref) {
		return ref.low;
	}
}
