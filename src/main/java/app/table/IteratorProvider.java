package app.table;

import app.graph.Graph;
import java.util.Iterator;

/**
 * Interface that provides iterators over the elements of a graph,
 * selected by flags.
 */
public interface IteratorProvider {
  /**
   * Special flag value for {@link #nodeIterator(Graph, int)} and
   * {@link #edgeIterator(Graph, int)}.
   */
  public static final int NONE = -1;
  /**
   * Bit flag for {@link #nodeIterator(Graph, int)} and
   * {@link #edgeIterator(Graph, int)}.
   */
  public static final int FIRST_FLAG = 0x1;
  /**
   * Bit flag for {@link #nodeIterator(Graph, int)} and
   * {@link #edgeIterator(Graph, int)}.
   */
  public static final int SECOND_FLAG = 0x2;
  /**
   * Bit flag for {@link #nodeIterator(Graph, int)} and
   * {@link #edgeIterator(Graph, int)}.
   */
  public static final int THIRD_FLAG = 0x4;
  /**
   * Bit flag for {@link #nodeIterator(Graph, int)} and
   * {@link #edgeIterator(Graph, int)}.
   */
  public static final int FOURTH_FLAG = 0x8;
  /**
   * Bit flag for {@link #nodeIterator(Graph, int)} and
   * {@link #edgeIterator(Graph, int)}.
   */
  public static final int FIFTH_FLAG = 0x10;
  /**
   * Bit flag for {@link #nodeIterator(Graph, int)} and
   * {@link #edgeIterator(Graph, int)}.
   */
  public static final int SIXTH_FLAG = 0x20;
  /**
   * Bit flag for {@link #nodeIterator(Graph, int)} and
   * {@link #edgeIterator(Graph, int)}.
   */
  public static final int SEVENTH_FLAG = 0x40;

  /**
   * Returns a node iterator for a given graph.
   * @param graph the graph to iterate over
   * @param flags the flags that select the elements
   * @return a node iterator
   */
  public Iterator nodeIterator(Graph graph, int flags);

  /**
   * Returns an edge iterator for a given graph.
   * @param graph the graph to iterate over
   * @param flags the flags that select the elements
   * @return an edge iterator
   */
  public Iterator edgeIterator(Graph graph, int flags);
}
