package layout.graph;

import java.util.ArrayList;
import java.util.List;

import app.graph.GraphVariable;

/**
 * A cursor over nodes: node() reads the current one, next() moves on, ok() tells whether there is
 * a current one. It walks a copy, so the graph may change meanwhile.
 */
public class GraphIterator {

    private final List<GraphVariable> nodes;
    private int pos;

    public GraphIterator(List<GraphVariable> nodes) {
        // Copies the list, so adding or removing graph nodes does not disturb the walk.
        this.nodes = new ArrayList<>(nodes);
    }

    public boolean ok() {
        return pos < nodes.size();
    }

    /**
     * Valid only while ok(); past the end it throws.
     */
    public GraphVariable node() {
        return nodes.get(pos);
    }

    public void next() {
        pos++;
    }

    /** Goes back to the first node. */
    public void rewind() {
        // Walks the same copy again.
        pos = 0;
    }
}
