package b.util;

/**
 * A cell of a {@link SweepTree}: its entry and the cells before and after it.
 */
public class TreeNode {
  /**
   * The entry is fixed at creation; only the links change as the tree is edited.
   */
  final Object value;
  TreeNode next, prev;

  TreeNode(Object value) {
    this.value = value;
  }

  public Object value() {
    return value;
  }

  /** @return the cell after this one, or null for the last */
  public TreeNode next() {
    return next;
  }

  /** @return the cell before this one, or null for the first */
  public TreeNode prev() {
    return prev;
  }
}
