package app.graph;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import layout.ports.Context;

/**
 * The graph a view shows and a layout module runs on.
 */
public class Graph extends Context {

    /** Never set: the guarded branches stay off. */
    static boolean abort;

    // Selection: the nodes and edges currently selected.

    private final Set<Object> selection = new HashSet<>();

    /**
     * Deselecting something that is not selected does nothing.
     */
    public void setSelected(Object nodeOrEdge, boolean selected) {
        if (selected) {
            selection.add(nodeOrEdge);
        } else {
            selection.remove(nodeOrEdge);
        }
    }

    public boolean isSelected(Object nodeOrEdge) {
        return selection.contains(nodeOrEdge);
    }

    /**
     * @return the bounds of node
     */
    public b.layout.Bounds nodeBounds(GraphVariable node) {
        return boundsOf(node);
    }

    // Successor stepping (app.table.NodeIterator)

    /**
     * The targets of the node's outgoing edges, in edge order.
     */
    public Iterator successors(GraphVariable node) {
        // Builds a new list on each call, so the iterator does not see later edge changes; two
        // edges to one target yield that target twice.
        List<GraphVariable> targets = new ArrayList<>();
        for (Owner e : node.out) {
            targets.add(e.target());
        }
        return targets.iterator();
    }

    /**
     * A node without outgoing edges needs a fallback step: a walk cannot go on from it.
     */
    public boolean needsFallback(GraphVariable node) {
        // Builds the whole successor list only to test whether it is empty.
        return !successors(node).hasNext();
    }
}
