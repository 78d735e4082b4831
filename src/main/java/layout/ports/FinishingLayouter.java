package layout.ports;

import java.util.ArrayList;
import java.util.List;

import app.graph.Owner;
import app.util.SegmentList;
import layout.geom.Range;

/**
 * The last step of a rerouting run: makes every edge path axis-parallel, adding a corner between two
 * points that differ in x and in y (turning off the leg before it; vertical first at the source
 * end), and drops the points that do not turn.
 */
class FinishingLayouter {

	void doLayout(Context c) {
		for (Owner e : c.edgeList()) {
			List<Range> out = new ArrayList<>();
			// The source point seeds out, so the first leg can get a corner too.
			out.add(c.getSourcePointAbs(e));
			List<Object> points = c.getPathPoints(e);
			// The target point is appended, so the last leg is squared off as well.
			points.add(c.getTargetPointAbs(e));
			for (Object o : points) {
				Range p = (Range) o, q = out.get(out.size() - 1);
				if (q.x != p.x && q.y != p.y) {
					// With only the source point in out there is no leg before q, so vertical is
					// false. The corner (q.x, p.y) then goes vertically first, as the class
					// comment says.
					boolean vertical = out.size() > 1 && out.get(out.size() - 2).x == q.x;
					add(out, vertical ? new Range(p.x, q.y) : new Range(q.x, p.y));
				}
				add(out, p);
			}
			// Drops the source and target points again and keeps only the bends. Math.max keeps
			// subList valid when out holds one point, giving an empty list.
			c.setPathPoints(e, new SegmentList(out.subList(1, Math.max(1, out.size() - 1))));
		}
	}

	/**
	 * Appends p unless it repeats the last point, first dropping the last point where it lies on
	 * a straight run from the one before it to p.
	 */
	private static void add(List<Range> out, Range p) {
		int n = out.size();
		Range b = out.get(n - 1);
		// Repeated points never enter out, so every leg has a length.
		if (b.equals(p)) {
			return;
		}
		if (n > 1) {
			Range a = out.get(n - 2);
			// b is dropped only when the three points run straight on in one direction. Example:
			// (0,0), (0,5), (0,9) gives 5 * 4 >= 0, so (0,5) goes. A reversal such as (0,0),
			// (0,5), (0,2) gives 5 * -3 < 0 and keeps b.
			if (a.x == b.x && b.x == p.x && (b.y - a.y) * (p.y - b.y) >= 0
					|| a.y == b.y && b.y == p.y && (b.x - a.x) * (p.x - b.x) >= 0) {
				out.remove(n - 1);
			}
		}
		out.add(p);
	}
}
