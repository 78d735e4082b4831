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
}
