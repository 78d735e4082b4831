package app.table;

import java.awt.geom.Rectangle2D;

/**
 * Draws one node in its look (a {@link Panel}) and the style of its {@link Configuration}. A
 * configuration's behaviour may move its frame; updateBounds takes the frame as the painted
 * bounds and repaint marks the area to paint again. The one {@link NodeRealizerRegistry} is created here and handed out by
 * {@link #getRegistry()}.
 */
public class NodeRealizer extends Panel {

  private static final NodeRealizerRegistry registry = new NodeRealizerRegistry();

  Configuration configuration;

  /** Where the node is drawn, as of the last updateBounds. */
  final Rectangle2D.Double bounds = new Rectangle2D.Double();

  /** The area to paint again, or null when nothing is. */
  Rectangle2D dirty;

  public static NodeRealizerRegistry getRegistry() {
    return registry;
  }

  /**
   * Where the node is drawn, as a new rectangle.
   */
  public Rectangle2D getBounds() {
    // A copy, so callers cannot change the stored bounds.
    return (Rectangle2D) bounds.clone();
  }

  /**
   * The old bounds must be painted over, so they join the dirty area before the frame is taken.
   */
  void updateBounds() {
    markDirty();
    bounds.setRect(frame);
  }

  void repaint() {
    markDirty();
  }

  private void markDirty() {
    // An empty rectangle, as before the first updateBounds, adds nothing to the dirty area.
    if (bounds.isEmpty()) return;
    // The dirty area only grows. For example, (0,0,10,10) joined with (20,0,10,10) gives
    // (0,0,30,10).
    dirty = dirty == null ? (Rectangle2D) bounds.clone() : dirty.createUnion(bounds);
  }
}
