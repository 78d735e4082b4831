package app.graph;

/**
 * A directed edge of a {@link ConstraintGraph}.
 */
public class Owner {

    private final GraphVariable source;
    private final GraphVariable target;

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

    public String toString() {
        return source + "->" + target;
    }

    /**
     * True while this edge is in its graph.
     */
    public boolean isValid() {
        return getGraph().contains(this);
    }
}
