package app.table;

import app.graph.GraphVariable;
import b.layout.Bounds;
import layout.ports.Context;

/**
 * The graph an editor event refers to: a layout graph whose nodes have bounds.
 */
public class Graph extends Context {
  /**
   * @return the bounds of node
   */
  public Bounds nodeBounds(GraphVariable node) {
    return boundsOf(node);
  }

    // Successor stepping (NodeIterator)

    /**
     * The targets of the node's outgoing edges, in edge order.
     */
    java.util.Iterator successors(app.graph.GraphVariable node) {
        java.util.List<app.graph.GraphVariable> targets = new java.util.ArrayList<>();
        for (layout.graph.VariableIterator edges = node.edges(); edges.ok(); edges.next()) {
            if (edges.edge().source() == node) {
                targets.add(edges.edge().target());
            }
        }
        return targets.iterator();
    }

    /**
     * A node without outgoing edges needs a fallback step: a walk cannot go on from it.
     */
    boolean needsFallback(app.graph.GraphVariable node) {
        return !successors(node).hasNext();
    }
}
