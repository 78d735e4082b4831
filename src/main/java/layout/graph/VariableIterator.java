package layout.graph;

import java.util.ArrayList;
import java.util.List;

import app.graph.Owner;

/**
 * A cursor over edges: edge() reads the current one, next() moves on, ok() tells whether there is
 * a current one. It walks a copy, so the graph may change meanwhile.
 */
public class VariableIterator {

    private final List<Owner> edges;
    private int pos;

    public VariableIterator(List<Owner> edges) {
        // Copies the edges up front, so the walk sees the graph as it was.
        this.edges = new ArrayList<>(edges);
    }

    public boolean ok() {
        return pos < edges.size();
    }

    /**
     * Only while ok(); past the end get throws IndexOutOfBoundsException.
     */
    public Owner edge() {
        return edges.get(pos);
    }

    public void next() {
        pos++;
    }
}
