package app.graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A cursor over nodes: next() reads the current one, advance() moves on, hasNext() tells whether
 * there is a current one. It walks a copy, so the set may change meanwhile.
 */
public class NeighborIterator {

    private final List<GraphVariable> nodes;
    private int pos;

    NeighborIterator(Collection<GraphVariable> nodes) {
        // The copy keeps the cursor steady while the source set changes.
        this.nodes = new ArrayList<>(nodes);
    }

    public boolean hasNext() {
        return pos < nodes.size();
    }

    public GraphVariable next() {
        // Does not move on, so two calls read the same node; past the end it throws
        // IndexOutOfBoundsException.
        return nodes.get(pos);
    }

    public void advance() {
        pos++;
    }
}
