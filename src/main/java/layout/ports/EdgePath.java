package layout.ports;

import java.util.List;

import layout.geom.Range;
import layout.geom.Route;

/**
 * The polyline of an edge in absolute coordinates: upper() is its source end, lower() its target
 * end.
 */
public class EdgePath extends Route {

	EdgePath(List<Range> points) {
		super(points);
	}

	/**
	 * The route's first point, so the edge's source end.
	 */
	public Range upper() {
		return firstPoint();
	}

	/**
	 * The route's last point, so the edge's target end.
	 */
	public Range lower() {
		return lastPoint();
	}
}
