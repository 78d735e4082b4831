package b.util;

/**
 * The state of a sweep line: entries kept in their order in a chain of {@link TreeNode} cells.
 * Entries compare with each other ({@link Comparable}); callers insert each one where it belongs.
 */
public class SweepTree {
  private TreeNode first, last;

  /**
   * Appends entry after the last cell.
   * @return the new cell
   */
  public TreeNode add(Object entry) {
    // Appends without comparing; callers keep the entries in order.
    return insert(last, entry);
  }

  /**
   * Puts entry right after cell, or first when cell is null.
   * @return the new cell
   */
  public TreeNode insert(TreeNode cell, Object entry) {
    final TreeNode c = new TreeNode(entry);
    c.prev = cell;
    // A null cell puts the new cell before the current first one.
    c.next = cell == null ? first : cell.next;
    if (cell == null) {
      first = c;
    } else {
      cell.next = c;
    }
    if (c.next == null) {
      last = c;
    } else {
      c.next.prev = c;
    }
    return c;
  }

  /**
   * @return the last cell whose entry is at or before key, or null when every entry lies after key
   */
  public TreeNode find(Comparable key) {
    TreeNode found = null;
    // Linear walk that stops at the first entry after key; among equal entries the last one wins.
    for (TreeNode c = first; c != null && key.compareTo(c.value) >= 0; c = c.next) {
      found = c;
    }
    return found;
  }

  /**
   * Links the cell before from directly to the cell after to, which drops the cells from..to.
   */
  public void link(TreeNode from, TreeNode to) {
    // Both outer cells are read before relinking; the dropped cells keep their own links.
    final TreeNode before = from.prev;
    final TreeNode after = to.next;
    if (before == null) {
      first = after;
    } else {
      before.next = after;
    }
    if (after == null) {
      last = before;
    } else {
      after.prev = before;
    }
  }
}
