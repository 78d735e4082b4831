package app.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertex with the {@link Cursor}s placed on it; a cursor may lead to a nested vertex.
 */
class Vertex {

	private final List cursors = new ArrayList();

	List getCursors() {
		// The live list: changes made through it change the vertex.
		return cursors;
	}
}
