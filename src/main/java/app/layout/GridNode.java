package app.layout;

import app.geom.Rect;

/**
 * A node of the placement grid: its id, name and bounds, the index it is registered in and its
 * {@link Layout}, made with the given margin and grid.
 */
class GridNode {

	private final int id;
	private final String name;
	private final Rect bounds;
	private final GridIndex index;
	private final Layout layout;

	/**
	 * bounds is held as passed; the edge and size getters read it live.
	 */
	GridNode(int id, String name, Rect bounds, GridIndex index, double margin, Grid grid) {
		this.id = id;
		this.name = name;
		this.bounds = bounds;
		this.index = index;
		// Registers itself before the Layout is built, so the index already holds this node when
		// the Layout constructor runs.
		index.add(this);
		this.layout = new Layout(this, margin, grid);
	}

	int getId() {
		return id;
	}

	String getName() {
		return name;
	}

	Rect getBounds() {
		return bounds;
	}

	GridIndex getIndex() {
		return index;
	}

	Layout getLayout() {
		return layout;
	}

	double getLeft() {
		return bounds.getMinX();
	}

	double getTop() {
		return bounds.getMinY();
	}

	double getRight() {
		return bounds.getMaxX();
	}

	double getBottom() {
		return bounds.getMaxY();
	}

	double getWidth() {
		return bounds.getWidth();
	}

	double getHeight() {
		return bounds.getHeight();
	}
}
