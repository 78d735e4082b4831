package app.layout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cursors to distribute, in their current order, and the positions set for them. The bounds
 * flag tells the grid which offset these positions use: its origin (true) or its phase (false).
 */
class LayoutProblem {

	private final List<Cursor> cursors;
	private final boolean bounds;
	/**
	 * Keyed by identity, as Cursor overrides neither equals nor hashCode.
	 */
	private final Map<Cursor, Double> positions = new HashMap<Cursor, Double>();

	LayoutProblem(List<Cursor> cursors, boolean bounds) {
		this.cursors = cursors;
		this.bounds = bounds;
	}

	/**
	 * The live list: reordering it reorders the problem.
	 */
	List<Cursor> getCursors() {
		return cursors;
	}

	Cursor getCursor(int i) {
		return cursors.get(i);
	}

	int size() {
		return cursors.size();
	}

	/**
	 * Same as size: one node per cursor.
	 */
	int getNodeCount() {
		return cursors.size();
	}

	boolean hasBounds() {
		return bounds;
	}

	/**
	 * Fails for a cursor whose position was never set.
	 */
	double getPosition(Cursor cursor) {
		// A missing entry returns null, and unboxing it throws NullPointerException.
		return positions.get(cursor);
	}

	void setPosition(Cursor cursor, double position) {
		positions.put(cursor, position);
	}
}
