/*
 * Paints a snap guide into a transparent image and checks which pixels were drawn and the bounds
 * the painter reports.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import layout.geom.Range;
import org.junit.jupiter.api.Test;

class SnapGuidePainterTest {

  @Test
  void paintsTheGuideAndMarkerInsideItsBounds() {
    // The current point is (100, 50) and the mouse is at (200, 80).
    SnapGuidePainter painter = new SnapGuidePainter(new SnapController(new Range(100, 50), 5, true, true), new Range(200, 80));
    // An ARGB image starts with every pixel at 0, so any non-zero pixel was drawn by the painter.
    BufferedImage image = new BufferedImage(300, 100, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    painter.paint(g);
    g.dispose();
    // The guide runs along y 50 from x 40 to 260, which is 60 past each point, even though the
    // mouse is at y 80.
    for (int x = 40; x <= 260; x++) {
      assertNotEquals(0, image.getRGB(x, 50), "x " + x);
    }
    assertEquals(0, image.getRGB(38, 50));
    assertEquals(0, image.getRGB(262, 50));
    // The marker sits just beside the current point at x 100, but not at the midpoint x 150.
    assertNotEquals(0, image.getRGB(98, 48)); // marker
    assertEquals(0, image.getRGB(150, 48));
    // The bounds reach 10 beyond the guide on each side, 30 to 270, and 20 above and below y 50.
    assertEquals(new Rectangle(30, 30, 240, 40), painter.getBounds());
    // the mouse left of the current point spans the same guide
    assertEquals(new Rectangle(30, 30, 240, 40),
        new SnapGuidePainter(new SnapController(new Range(200, 50), 5, true, true), new Range(100, 0)).getBounds());
  }
}
