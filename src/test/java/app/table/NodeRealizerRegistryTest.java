/*
 * Exercises the realizer configuration registry shared through NodeRealizer.getRegistry().
 * Configurations are maps keyed by class, added and removed under a name, and looked up by name
 * and class. Applying a configuration records it on the realizer, runs its behaviour, and marks as
 * dirty the area that must be repainted. Applying the name already held does nothing, and applying
 * a removed name throws while leaving the realizer unchanged.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.Rectangle2D;
import java.util.Map;

import org.junit.jupiter.api.Test;

class NodeRealizerRegistryTest {

  private final NodeRealizerRegistry registry = NodeRealizer.getRegistry();

  @Test
  void addsLooksUpAndAppliesAConfiguration() {
    NodeShape shape = new NodeShape() {};
    int[] applied = {0};
    // Counts its runs and moves the realizer's frame 20 to the right, so the test can follow both
    // the bounds and the dirty area.
    NodeBehavior behavior = r -> {
      applied[0]++;
      r.frame.setRect(20, 0, 10, 10);
    };
    Map map = registry.createMap();
    map.put(NodeShape.class, shape);
    map.put(NodeBehavior.class, behavior);
    registry.addConfiguration("N", map);
    registry.addConfiguration("M", registry.createMap());
    assertSame(shape, registry.getByType("N", NodeShape.class));
    assertNull(registry.getByType("N", NodeFill.class));
    // A class missing from a configuration and an unknown name both give null.
    assertNull(registry.getByType("Z", NodeShape.class));

    NodeRealizer realizer = new NodeRealizer();
    realizer.frame.setRect(0, 0, 10, 10);
    registry.applyConfiguration(realizer, "M"); // no behaviour: bounds taken from the frame
    assertEquals(new Rectangle2D.Double(0, 0, 10, 10), realizer.dirty);
    registry.applyConfiguration(realizer, "N"); // behaviour moves it: old and new bounds repainted
    assertEquals("N", realizer.configuration.name);
    assertEquals(1, applied[0]);
    assertEquals(new Rectangle2D.Double(20, 0, 10, 10), realizer.bounds);
    // The union of the old bounds (0, 0, 10, 10) and the new bounds (20, 0, 10, 10) is (0, 0, 30,
    // 10).
    assertEquals(new Rectangle2D.Double(0, 0, 30, 10), realizer.dirty);
    realizer.dirty = null;
    // Reapplying N to a realizer that already holds N is expected to skip the behaviour and leave
    // dirty null.
    registry.applyConfiguration(realizer, "N");
    assertEquals(1, applied[0]);
    assertNull(realizer.dirty);
  }

  @Test
  void unknownAndRemovedNamesAreRefused() {
    registry.addConfiguration("R", registry.createMap());
    NodeRealizer realizer = new NodeRealizer();
    registry.applyConfiguration(realizer, "R");
    // Kept so the test can check that the refused apply below leaves this configuration in place.
    Configuration held = realizer.configuration;
    registry.removeConfiguration("R");
    assertFalse(registry.getNames().contains("R"));
    // The name set cannot be changed directly.
    assertThrows(UnsupportedOperationException.class, () -> registry.getNames().add("R"));
    String message = assertThrows(IllegalArgumentException.class,
        () -> registry.applyConfiguration(realizer, "R")).getMessage();
    assertTrue(message.endsWith("does not exist: \"R\""), message);
    assertSame(held, realizer.configuration);
  }
}
