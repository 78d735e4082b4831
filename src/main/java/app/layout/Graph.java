package app.layout;

/**
 * The placement graph's current direction, the side {@link Candidate}s are compared on.
 */
class Graph {

	/**
	 * Not final, so it may be reassigned to compare candidates on another side.
	 */
	int direction;

	Graph(int direction) {
		this.direction = direction;
	}
}
