package layout.graph;

import java.util.ArrayList;

import app.graph.GraphVariable;

/**
 * A list of nodes that hands out a node cursor over what it holds.
 */
public class NodeWrapper extends ArrayList<GraphVariable> {

    public NodeWrapper() {
    }

    /**
     * Holds the nodes the cursor still has to visit.
     */
    public NodeWrapper(GraphIterator nodes) {
        // Uses up the given cursor: afterwards nodes.ok() is false.
        for (; nodes.ok(); nodes.next()) {
            add(nodes.node());
        }
    }

    public GraphIterator nodeCursor() {
        // The cursor walks a copy, so this list may change meanwhile.
        return new GraphIterator(this);
    }
}
