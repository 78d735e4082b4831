package app.graph;

/**
 * A directed edge of a {@link ConstraintGraph}.
 */
public class Owner {

    private final GraphVariable source;
    private final GraphVariable target;

    /**
     * Package-private: edges come only from ConstraintGraph.
     */
    Owner(GraphVariable source, GraphVariable target) {
        this.source = source;
        this.target = target;
    }

    public GraphVariable source() {
        return source;
    }

    public GraphVariable target() {
        return target;
    }

    public boolean isSelfLoop() {
        return source == target;
    }

    public ConstraintGraph getGraph() {
        return source.getGraph();
    }

    // Members for the layered placement helpers (app.layout2): an edge read from its source.

    /** The node the edge leads to: its target. */
    public GraphVariable getVariable() {
        return target;
    }

    /** The node the edge comes from: its source. */
    public GraphVariable getPeer() {
        return source;
    }

    /** The next outgoing edge of the source, or null after the last. */
    public Owner getNext() {
        // A linear search of the source's out list, so walking all k outgoing edges this way takes
        // about k squared steps.
        int i = source.out.indexOf(this);
        return i + 1 < source.out.size() ? source.out.get(i + 1) : null;
    }

    public String toString() {
        return source + "->" + target;
    }

    /**
     * True while this edge is in its graph.
     */
    public boolean isValid() {
        // Linear in the number of edges.
        return getGraph().contains(this);
    }
}
