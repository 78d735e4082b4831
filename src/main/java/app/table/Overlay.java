package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something painted over a view, such as a snap guide.
 */
interface Overlay {
  /**
   * Should draw only inside getBounds, the area the overlay reports as covered.
   */
  void paint(Graphics2D g);

  /** @return the area that {@link #paint} covers */
  Rectangle getBounds();
}
