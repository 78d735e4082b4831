package layout.ports;

import layout.geom.Rectangle;

/**
 * Distances between boxes.
 */
final class Geometry {

	private Geometry() {
	}

	/**
	 * The length of the shortest line between a and b; 0 when they touch or overlap.
	 */
	static double distance(Rectangle a, Rectangle b) {
		// Gap along x, 0 when the x ranges overlap. Example: a at x 0 width 10, b at x 13 gives dx
		// 3.
		double dx = Math.max(0, Math.max(b.getX() - a.getX() - a.getWidth(), a.getX() - b.getX() - b.getWidth()));
		// Gap along y; with dx 3 and dy 4 the distance is 5.
		double dy = Math.max(0, Math.max(b.getY() - a.getY() - a.getHeight(), a.getY() - b.getY() - b.getHeight()));
		return Math.sqrt(dx * dx + dy * dy);
	}
}
