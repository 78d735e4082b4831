package b.util;

import java.util.Arrays;

/**
 * Tags that group snap lines: equal arguments give equal tags.
 */
public final class Markers {
  private Markers() {
  }

  /** @return the tag of the lines of one node in one direction */
  public static Object key(Object node, Object direction) {
    // Arrays.asList lists compare by their elements, so equal node and direction give equal keys.
    return Arrays.asList(node, direction);
  }

  /** @return the tag of the lines of a pair of nodes, in the given order, in one direction */
  public static Object pairKey(Object first, Object second, Object direction) {
    // Order matters: pairKey(a, b, d) differs from pairKey(b, a, d).
    return Arrays.asList(first, second, direction);
  }
}
