package app.graph;

import java.util.List;

import layout.graph.VariableIterator;

/**
 * A cursor over edges read with current() instead of edge().
 */
public class EdgeCursor extends VariableIterator {

    public EdgeCursor(List<Owner> edges) {
        super(edges);
    }

    public Owner current() {
        return edge();
    }
}
