package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * A cursor over edges: next() reads the current one, advance() moves on, hasNext() tells whether
 * there is a current one. It walks a copy, so the graph may change meanwhile.
 */
public class VariableIterator {

    private final List<Owner> edges;
    private int pos;

    VariableIterator(List<Owner> edges) {
        this.edges = new ArrayList<>(edges);
    }

    public boolean hasNext() {
        return pos < edges.size();
    }

    public Owner next() {
        // Does not move on; past the end it throws IndexOutOfBoundsException.
        return edges.get(pos);
    }

    public void advance() {
        pos++;
    }
}
