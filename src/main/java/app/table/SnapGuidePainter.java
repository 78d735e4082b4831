package app.table;

import layout.geom.Range;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * Overlay painter for displaying snap line guides for interactive snapping.
 */
class SnapGuidePainter implements Overlay {
  private final SnapController controller;
  private final Range newMouseCoordinates;

  /**
   * Creates a new instance that visualizes the horizontal span between the
   * controller's current point and the given coordinates.
   * @param controller the current snap controller
   * @param newMouseCoordinates mouse coordinates that determine the extent of the guide
   */
  SnapGuidePainter(SnapController controller, Range newMouseCoordinates) {
    this.controller = controller;
    this.newMouseCoordinates = newMouseCoordinates;
  }

  public void paint(Graphics2D g) {
    // Sorting the two x values keeps x1 <= x2 whichever side the mouse is on.
    final double x1 = Math.min(controller.currentPoint().x, newMouseCoordinates.x);
    final double x2 = Math.max(controller.currentPoint().x, newMouseCoordinates.x);

    // draw a horizontal guide through the current point and mark that point
    g.draw(new Line2D.Double(x1 - 60.0, controller.currentPoint().y,
        x2 + 60.0, controller.currentPoint().y));
    NodeSnapLine.drawMarker(g, controller.currentPoint().x, controller.currentPoint().y);
  }

  public java.awt.Rectangle getBounds() {
    final double x1 = Math.min(controller.currentPoint().x, newMouseCoordinates.x);
    final double x2 = Math.max(controller.currentPoint().x, newMouseCoordinates.x);
    // The guide overhangs its span by 60 on each side, and the bounds add 10 more. With x1 = 100
    // and x2 = 200 this gives left 30 and width 240, and the height of 40 is centered on the
    // guide.
    return new java.awt.Rectangle(
        (int) (x1 - 60.0 - 10),
        (int) (controller.currentPoint().y - 20),
        (int) (x2 - x1 + 140.0),
        40);
  }
}
