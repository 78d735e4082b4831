package app.layout;

import layout.geom.Range;

/**
 * A segment that starts at a position (x, y) and runs towards a target point; it keeps its
 * orientation, gap, extent and separation.
 */
public abstract class AbstractSegment {

	private final Object source;
	private final double x, y;
	private final Range target;
	/**
	 * Package-private and set through the setters; getOffset reads only separation, not gap or
	 * extent.
	 */
	boolean horizontal;
	double gap;
	double extent;
	double separation;

	protected AbstractSegment(Object source, double x, double y, Range target) {
		this.source = source;
		this.x = x;
		this.y = y;
		this.target = target;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	void setGap(double gap) {
		this.gap = gap;
	}

	void setExtent(double extent) {
		this.extent = extent;
	}

	void setSeparation(double separation) {
		this.separation = separation;
	}

	/**
	 * How far the segment's ends lie from its position in its exit direction: the separation.
	 */
	double getOffset() {
		return separation;
	}

	/**
	 * True when the target lies above the position (smaller y).
	 */
	boolean exitsUp() {
		// Equal y does not count as up: target y 5 with position y 5 gives false.
		return target.getY() < y;
	}

	/**
	 * True when the target lies left of the position (smaller x).
	 */
	boolean exitsWest() {
		// Equal x does not count as west.
		return target.getX() < x;
	}
}
