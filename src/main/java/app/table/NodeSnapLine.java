package app.table;

import layout.geom.Range;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * A snap line next to nodes: it runs through a position from one coordinate to another, and
 * carries a tag that groups it with related lines and a weight.
 */
class NodeSnapLine {
  /** The direction of the line, 0 for a horizontal line. */
  final byte orientation;
  /** The kind of line: 1 and 2 for end lines below and above a pair, 16 for centre and gap lines. */
  final byte type;
  final Range position;
  final double from;
  final double to;
  final Object tag;
  /**
   * Stored as given; no range is checked here.
   */
  final double weight;

  NodeSnapLine(byte orientation, byte type, Range position, double from, double to, Object tag, double weight) {
    this.orientation = orientation;
    this.type = type;
    this.position = position;
    this.from = from;
    this.to = to;
    this.tag = tag;
    this.weight = weight;
  }

  /**
   * Marks the point (x, y) with a small cross.
   */
  static void drawMarker(Graphics2D g, double x, double y) {
    // Each diagonal reaches 3 units from the point on both axes, e.g. from (7,7) to (13,13) for
    // (10,10).
    g.draw(new Line2D.Double(x - 3, y - 3, x + 3, y + 3));
    g.draw(new Line2D.Double(x - 3, y + 3, x + 3, y - 3));
  }
}
