package app.layout;

/**
 * The identity order with the positions a and b swapped.
 */
class SwappedIndexMap extends IndexMap {

	private final int a, b;

	SwappedIndexMap(BoundsSolver solver, int a, int b) {
		super(solver);
		this.a = a;
		this.b = b;
	}

	public int next(int i) {
		return i == a ? b : i == b ? a : i;
	}

	public int previous(int i) {
		// A swap is its own inverse, so previous equals next.
		return next(i);
	}
}
