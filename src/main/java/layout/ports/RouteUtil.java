package layout.ports;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import layout.geom.Range;
import layout.geom.Rectangle;
import layout.geom.Route;

/**
 * Route helpers.
 */
final class RouteUtil {

	private RouteUtil() {
	}

	/**
	 * The part of path outside both boxes: it starts where path last leaves source and ends where
	 * it first enters target. Empty when path never leaves source or never gets out of target.
	 */
	static Route clip(EdgePath path, Rectangle source, Rectangle target) {
		// The first cut works from the source end. The reversed cut then trims the target end, and
		// the final reverse restores the order.
		List<Range> points = cut(path.points(), source);
		Collections.reverse(points);
		points = cut(points, target);
		Collections.reverse(points);
		return new Route(points);
	}

	/**
	 * Drops the leading points inside r (border included) and starts at the point where the
	 * polyline leaves r.
	 */
	private static List<Range> cut(List<Range> points, Rectangle r) {
		int i = 0;
		while (i < points.size() && r.contains(points.get(i))) {
			i++;
		}
		List<Range> result = new ArrayList<>();
		// Every point is inside r, so nothing lies outside and the result is empty.
		if (i == points.size()) {
			return result;
		}
		// With i 0 the first point is already outside and the list is kept whole.
		if (i > 0) {
			Range p = points.get(i - 1), q = points.get(i);
			// t is the fraction of p to q at which the segment reaches r's border; the smallest t
			// over the crossed borders is the exit. Example: box 0..10, p (5,5), q (20,5) gives t
			// = 5/15 and the point (10,5).
			double t = 1;
			double maxX = r.getX() + r.getWidth(), maxY = r.getY() + r.getHeight();
			if (q.x > maxX) {
				t = Math.min(t, (maxX - p.x) / (q.x - p.x));
			} else if (q.x < r.getX()) {
				t = Math.min(t, (r.getX() - p.x) / (q.x - p.x));
			}
			if (q.y > maxY) {
				t = Math.min(t, (maxY - p.y) / (q.y - p.y));
			} else if (q.y < r.getY()) {
				t = Math.min(t, (r.getY() - p.y) / (q.y - p.y));
			}
			result.add(new Range(p.x + t * (q.x - p.x), p.y + t * (q.y - p.y)));
		}
		result.addAll(points.subList(i, points.size()));
		return result;
	}
}
