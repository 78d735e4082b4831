/*
 * Orders edges by where their ports sit on a node's bounds, looking up each edge's point in
 * positions. Points are grouped by side code (1 < 2 < 4 < 8), then ordered along the side: side 1
 * by rising x, 2 by falling x, 4 by rising y, and 8 by falling y.
 */
package layout.ports;

import layout.geom.Range;
import layout.geom.Rectangle;
import app.graph.Lookup;
import layout.util.NumberUtil;

import java.util.Comparator;

class NodePortComparator implements Comparator {
	
	private final Rectangle nodeBounds;
	
	private final Lookup positions;
	
	private NodePortComparator(Rectangle nodeBounds,
			Lookup positions) {
		this.nodeBounds = nodeBounds;
		this.positions = positions;
	}
	
	public int compare(Object o1, Object o2) {
		Range p1 = (Range) positions.get(o1);
		Range p2 = (Range) positions.get(o2);
		
		int p1s = sideOf(nodeBounds, p1);
		int p2s = sideOf(nodeBounds, p2);
		
		int sides = NumberUtil.compare(p1s, p2s);
		if (sides != 0) {
			return sides;
		}
		
		if (p1s == 1) {
			return NumberUtil.compare(p1.getX(), p2.getX());
		}
		if (p1s == 2) {
			return NumberUtil.compare(p2.getX(), p1.getX());
		}
		if (p1s == 4) {
			return NumberUtil.compare(p1.getY(), p2.getY());
		}
		
		return NumberUtil.compare(p2.getY(), p1.getY());
	}
	
	/**
	 * Each match allows 0.001 and the checks run top, bottom, then left, so a top-left corner
	 * counts as 1; anything else, including the right side, is 4.
	 */
	private static int sideOf(Rectangle node, Range p) {
		if (Math.abs(node.getY() - p.getY()) < 0.001) {
			return 1;
		}
		if (Math.abs(node.getY() + node.getHeight() - p.getY()) < 0.001) {
			return 2;
		}
		if (Math.abs(node.getX() - p.getX()) < 0.001) {
			return 8;
		}
		
		return 4;
	}

	NodePortComparator(Rectangle nodeBounds, Lookup positions, AccessTag tag) {
		this(nodeBounds, positions);
	}

}
