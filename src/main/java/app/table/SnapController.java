package app.table;

import layout.geom.Range;

/**
 * The state of interactive snapping: the current point and the settings that decide which snap
 * lines are collected.
 */
class SnapController {
  private final Range currentPoint;
  /**
   * No range is checked; a negative margin is stored as given.
   */
  private final double snapMargin;
  private final boolean nodeSnapEnabled;
  /**
   * Each kind of line is collected only while its switch is on, and the switches are fixed at
   * construction.
   */
  private final boolean midSnapEnabled;

  SnapController(Range currentPoint, double snapMargin, boolean nodeSnapEnabled, boolean midSnapEnabled) {
    this.currentPoint = currentPoint;
    this.snapMargin = snapMargin;
    this.nodeSnapEnabled = nodeSnapEnabled;
    this.midSnapEnabled = midSnapEnabled;
  }

  Range currentPoint() {
    return currentPoint;
  }

  /** @return how far snap lines reach beyond the nodes they belong to */
  static double getSnapMargin(SnapController controller) {
    return controller.snapMargin;
  }

  /** @return whether lines at node borders and at the gaps between nodes are collected */
  static boolean isNodeSnapEnabled(SnapController controller) {
    return controller.nodeSnapEnabled;
  }

  /** @return whether lines through node centres are collected */
  static boolean isMidSnapEnabled(SnapController controller) {
    return controller.midSnapEnabled;
  }
}
