package app.table;

import app.graph.GraphVariable;

/**
 * The result of a hit test: the node found at a point, or none.
 */
final class Hit {

    private final GraphVariable node;

    Hit(GraphVariable node) {
        this.node=node;
    }

    boolean hasNode() {
        // A null node means the test found nothing.
        return node!=null;
    }

    GraphVariable getNode() {
        return node;
    }
}
