package app.layout;

/**
 * A segment position to be distributed: the interval it may take, the extent it covers, its
 * spacing cost and flow direction, with optional pin, lock, group, vertex and distance.
 */
class Cursor {

	private final Interval interval;
	private final Interval extent;
	private final double cost;
	private final int direction;
	/**
	 * Unlike the four final fields these are package-private and mutable; until set they are
	 * false, false, null, null and 0.
	 */
	boolean pinned;
	boolean locked;
	Object group;
	Vertex vertex;
	double distance;

	Cursor(Interval interval, Interval extent, double cost, int direction) {
		this.interval = interval;
		this.extent = extent;
		this.cost = cost;
		this.direction = direction;
	}

	Interval getInterval() {
		return interval;
	}

	Interval getExtent() {
		return extent;
	}

	double getCost() {
		return cost;
	}

	/**
	 * 1 to be pushed towards higher positions, -1 towards lower ones, 0 for neither.
	 */
	int getDirection() {
		return direction;
	}

	boolean isPinned() {
		return pinned;
	}

	boolean isLocked() {
		return locked;
	}

	Object getGroup() {
		return group;
	}

	Vertex getVertex() {
		return vertex;
	}

	/**
	 * The vertex the cursor lies on.
	 */
	Vertex getNode() {
		// Same field as getVertex.
		return vertex;
	}

	double getDistance() {
		return distance;
	}
}
