package app.table;

import app.graph.GraphVariable;

/**
 * An event of the snap line sweep: where along the sweep axis a node starts or ends, and the
 * span the node covers across that axis. Events order by their position along the sweep.
 */
class SweepEvent implements Comparable {
  final double x;
  final GraphVariable node;
  final boolean start;
  final double low;
  final double high;

  SweepEvent(double x, GraphVariable node, boolean start, double low, double high) {
    this.x = x;
    this.node = node;
    this.start = start;
    this.low = low;
    this.high = high;
  }

  /**
   * Only x counts, so a start and an end event at the same x compare equal; the sorting call
   * decides their order.
   */
  public int compareTo(Object o) {
    return Double.compare(x, ((SweepEvent) o).x);
  }
}
