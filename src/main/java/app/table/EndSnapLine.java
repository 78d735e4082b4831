package app.table;

import layout.geom.Range;

/**
 * A snap line that repeats the gap between two nodes beyond the border of one of them.
 */
class EndSnapLine extends NodeSnapLine {
  /** The upper border of the lower node. */
  final double gapEnd;
  /** The lower border of the upper node. */
  final double gapStart;
  /** The border the gap is repeated from. */
  final double border;

  /**
   * Takes gapEnd before gapStart, the reverse of SegmentSnapLine's order, so arguments are easy to
   * swap.
   */
  EndSnapLine(byte orientation, byte type, Range position, double from, double to, Object tag, double weight,
      double gapEnd, double gapStart, double border) {
    super(orientation, type, position, from, to, tag, weight);
    this.gapEnd = gapEnd;
    this.gapStart = gapStart;
    this.border = border;
  }
}
