// Stand-in: replaces the core routing layouter with plain straight or one-bend orthogonal routes between node borders.
package layout.ports.routing;

import java.util.List;

import app.graph.GraphVariable;
import app.graph.Lookup;
import app.graph.Owner;
import app.util.SegmentList;
import layout.geom.Range;
import layout.geom.Rectangle;
import layout.ports.Context;
import layout.ports.CoreLayouter;

/**
 * Routes every edge from the node boxes: straight where the ends can share an x or a y, else with
 * one bend, leaving vertically and entering horizontally. The lookup
 * under the port key (LAYOUT_KEY unless another is given; none when null) marks the ends to keep
 * where they are: 1 the source end, 2 the target end. A self loop goes round the upper right
 * corner of its node.
 */
public class RouteCoreLayouter implements CoreLayouter {

	public static final Object LAYOUT_KEY = "RouteCoreLayouter.LAYOUT_KEY";

	private static final double LOOP = 10;

	private final Object portKey;

	public RouteCoreLayouter() {
		this(LAYOUT_KEY);
	}

	public RouteCoreLayouter(Object portKey) {
		this.portKey = portKey;
	}

	/**
	 * True when no two nodes overlap, so that every route runs between node borders.
	 */
	public boolean canLayout(Context c) {
		List<GraphVariable> nodes = c.nodeList();
		for (int i = 0; i < nodes.size(); i++) {
			for (int j = i + 1; j < nodes.size(); j++) {
				if (Rectangle.intersects(c.getBounds(nodes.get(i)), c.getBounds(nodes.get(j)))) {
					return false;
				}
			}
		}
		return true;
	}

	public void doLayout(Context c) {
		Lookup kept = portKey != null ? c.getProperty(portKey) : null;
		for (Owner e : c.edgeList()) {
			int keep = kept != null ? kept.getInt(e) : 0;
			if (e.isSelfLoop()) {
				loop(c, e);
			} else {
				route(c, e, (keep & 1) != 0, (keep & 2) != 0);
			}
		}
	}

	private static void route(Context c, Owner e, boolean keepSource, boolean keepTarget) {
		Rectangle s = c.getBounds(e.source()), t = c.getBounds(e.target());
		Range a = keepSource ? c.getSourcePointAbs(e) : new Range(c.getCenterX(e.source()), c.getCenterY(e.source()));
		Range b = keepTarget ? c.getTargetPointAbs(e) : new Range(c.getCenterX(e.target()), c.getCenterY(e.target()));
		double ax = a.x, ay = a.y, bx = b.x, by = b.y;
		// Free ends slide along their box to share a line with the other end where they can.
		if (!keepSource && !keepTarget) {
			double lo = Math.max(s.getX(), t.getX()), hi = Math.min(s.getX() + s.getWidth(), t.getX() + t.getWidth());
			if (lo <= hi) {
				ax = bx = (lo + hi) / 2;
			} else {
				lo = Math.max(s.getY(), t.getY());
				hi = Math.min(s.getY() + s.getHeight(), t.getY() + t.getHeight());
				if (lo <= hi) {
					ay = by = (lo + hi) / 2;
				}
			}
		} else if (!keepTarget) {
			if (ax >= t.getX() && ax <= t.getX() + t.getWidth()) {
				bx = ax;
			} else if (ay >= t.getY() && ay <= t.getY() + t.getHeight()) {
				by = ay;
			}
		} else if (!keepSource) {
			if (bx >= s.getX() && bx <= s.getX() + s.getWidth()) {
				ax = bx;
			} else if (by >= s.getY() && by <= s.getY() + s.getHeight()) {
				ay = by;
			}
		}
		SegmentList bends = new SegmentList();
		if (ax != bx && ay != by) {
			bends.add(new Range(ax, by));
		}
		Range first = bends.isEmpty() ? new Range(bx, by) : (Range) bends.first();
		Range last = bends.isEmpty() ? new Range(ax, ay) : (Range) bends.last();
		c.setSourcePointAbs(e, keepSource ? a : border(s, ax, ay, first));
		c.setTargetPointAbs(e, keepTarget ? b : border(t, bx, by, last));
		c.setPathPoints(e, bends);
	}

	/**
	 * Where the axis-parallel way from (x, y) towards p leaves r.
	 */
	private static Range border(Rectangle r, double x, double y, Range p) {
		if (p.x != x) {
			return new Range(p.x > x ? r.getX() + r.getWidth() : r.getX(), y);
		}
		if (p.y != y) {
			return new Range(x, p.y > y ? r.getY() + r.getHeight() : r.getY());
		}
		return new Range(x, y);
	}

	private static void loop(Context c, Owner e) {
		Rectangle r = c.getBounds(e.source());
		double right = r.getX() + r.getWidth(), top = r.getY();
		SegmentList bends = new SegmentList();
		bends.add(new Range(right + LOOP, c.getCenterY(e.source())));
		bends.add(new Range(right + LOOP, top - LOOP));
		bends.add(new Range(c.getCenterX(e.source()), top - LOOP));
		c.setSourcePointAbs(e, new Range(right, c.getCenterY(e.source())));
		c.setTargetPointAbs(e, new Range(c.getCenterX(e.source()), top));
		c.setPathPoints(e, bends);
	}
}
