package app.layout;

import app.geom.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid nodes of one placement grid, searched by area.
 */
class GridIndex {

	private final List<GridNode> nodes = new ArrayList<GridNode>();

	void add(GridNode node) {
		nodes.add(node);
	}

	/**
	 * The nodes whose bounds intersect or touch r.
	 */
	List query(Rect r) {
		// Linear scan over every node; the result keeps insertion order.
		List result = new ArrayList();
		for (GridNode n : nodes) {
			// Inclusive bounds: a node that only touches r at an edge or corner is included.
			if (n.getLeft() <= r.getMaxX() && n.getRight() >= r.getMinX()
					&& n.getTop() <= r.getMaxY() && n.getBottom() >= r.getMinY()) {
				result.add(n);
			}
		}
		return result;
	}
}
