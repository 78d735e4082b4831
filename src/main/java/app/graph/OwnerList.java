package app.graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list of edges, walked with a {@link VariableIterator}.
 */
public class OwnerList {

    private final List<Owner> edges;

    public OwnerList(Collection<Owner> edges) {
        // Copies the edges, so later changes to the passed collection don't show; each iterator()
        // starts at the first edge.
        this.edges = new ArrayList<>(edges);
    }

    public VariableIterator iterator() {
        return new VariableIterator(edges);
    }
}
