package app.layout;

/**
 * A road of a {@link Layout}: the span a segment occupies (snapped to the grid values inside it
 * when there are any), the low and high ends it may be pushed to, how many items use it and their
 * vertex.
 */
class Record {

	final Interval span;
	double low, high;
	/**
	 * Starts at 1: the query that creates the record counts as a use.
	 */
	int useCount = 1;
	Vertex vertex;

	Record(Query q, Grid grid) {
		// With no grid, or a null clamp result, the query's own interval is kept.
		Interval clamped = (grid != null ? grid.clampRange(q.getInterval(), q.isHorizontal()) : null);
		span = (clamped != null ? clamped : q.getInterval());
	}

	Record(Item item, Grid grid) {
		this((Query) item, grid);
		vertex = item.getVertex();
	}
}
