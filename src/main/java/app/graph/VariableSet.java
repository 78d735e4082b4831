package app.graph;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A set of nodes, walked in the order they were added.
 */
public class VariableSet {

    private final Set<GraphVariable> nodes = new LinkedHashSet<>();

    public void add(GraphVariable n) {
        // A node added again keeps its first position.
        nodes.add(n);
    }

    public NeighborIterator iterator() {
        return new NeighborIterator(nodes);
    }
}
