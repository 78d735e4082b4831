package app.table;

import app.graph.GraphVariable;

/**
 * An entry of the sweep line: from x up to the next entry's x, node is the node the sweep passed
 * last there, or null for none. Entries order by x.
 */
class SweepEntry implements Comparable {
  final double x;
  final GraphVariable node;
  /** Data kept with the entry; the builder attaches none. */
  final Object data;

  SweepEntry(double x, GraphVariable node, Object data) {
    this.x = x;
    this.node = node;
    this.data = data;
  }

  /**
   * Orders by x alone: entries at the same x compare equal whatever their node; comparing with
   * another type throws ClassCastException.
   */
  public int compareTo(Object o) {
    return Double.compare(x, ((SweepEntry) o).x);
  }
}
