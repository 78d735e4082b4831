package app.table;

import layout.geom.Range;

/**
 * A snap line through the middle of the free gap between two nodes.
 */
class SegmentSnapLine extends NodeSnapLine {
  /** Where the gap starts, the lower border of the upper node. */
  final double gapStart;
  /** Where the gap ends, the upper border of the lower node. */
  final double gapEnd;

  /**
   * Takes gapStart before gapEnd, the reverse of EndSnapLine's order.
   */
  SegmentSnapLine(byte orientation, byte type, Range position, double from, double to, Object tag, double weight,
      double gapStart, double gapEnd) {
    super(orientation, type, position, from, to, tag, weight);
    this.gapStart = gapStart;
    this.gapEnd = gapEnd;
  }
}
