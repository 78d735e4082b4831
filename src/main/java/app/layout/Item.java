package app.layout;

/**
 * A segment of a {@link Source}: a {@link Query} whose data is the vertex it belongs to (or null).
 */
class Item extends Query {

	Item(Interval interval, Vertex vertex, boolean horizontal) {
		super(interval, vertex, horizontal);
	}

	Vertex getVertex() {
		// The cast holds because the constructor only passes a Vertex as data.
		return (Vertex) getData();
	}
}
