package app.table;

import app.graph.GraphVariable;
import b.layout.Bounds;
import layout.ports.Context;
import layout.util.NumberUtil;
import b.util.SweepTree;
import b.util.TreeNode;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Abstract snap line builder algorithm that retrieves node coordinates from
 * a given {@link Context} for testing for
 * node overlap.
 */
abstract class AbstractSnapLineBuilder {
  /**
   * Runs the sweep line algorithm.
   * @param context the context to query for node bounds
   * @param relevantNodes the nodes that are considered for collecting snap lines
   * @param clip the clip bounds to use for restricting the handled nodes
   * @param horizontalSweep whether the sweep runs along the x-axis
   */
  public void buildSnapLines(Context context, Collection relevantNodes, Rectangle2D clip, boolean horizontalSweep) {
    // construct array of all event opportunities
    final ArrayList events = new ArrayList(relevantNodes.size() * 2);
    // Each node inside the clip, or every node when clip is null, yields a start event and an end
    // event at its two edges along the sweep axis.
    for (Iterator ri = relevantNodes.iterator(); ri.hasNext();) {
      final GraphVariable node = (GraphVariable)ri.next();
      final Bounds box = context.boundsOf(node);
      if (clip == null || clip.intersects(box.x(), box.y(), box.width(), box.height())) {
        final double sweepStart, crossHigh;
        final double sweepEnd, crossLow;
        if (horizontalSweep) {
          sweepStart = box.x();
          sweepEnd = sweepStart + box.width();
          crossLow = box.y();
          crossHigh = crossLow + box.height();
        } else {
          sweepStart = box.y();
          sweepEnd = sweepStart + box.height();
          crossLow = box.x();
          crossHigh = crossLow + box.width();
        }
        events.add(new SweepEvent(sweepStart, node, true, crossLow, crossHigh));
        events.add(new SweepEvent(sweepEnd, node, false, crossLow, crossHigh));
      }
    }
    // Events are handled strictly in their sorted order.
    NumberUtil.sort(events, null); // no comparator: natural order of the events

    // set up initial sweep line structure
    final SweepTree sweepLine = new SweepTree();
    // The two sentinels carry no node, so find always lands on an entry, every real entry has a
    // successor, and the sentinels never produce snap lines.
    sweepLine.add(new SweepEntry(-Double.MAX_VALUE, null, null));
    sweepLine.add(new SweepEntry(Double.MAX_VALUE, null, null));

    // run event point schedule algorithm
    for (Iterator ei = events.iterator(); ei.hasNext();) {
      final SweepEvent event = (SweepEvent)ei.next();
      final SweepEntry key = new SweepEntry(event.low, event.node, null);
      final TreeNode located = sweepLine.find(key);

      // -- HANDLE EVENT
      if (event.start) {
        // process node start point -> pair it with the nodes recorded within its range
        for (TreeNode iterator = located; iterator != null;) {
          final double floor = ((SweepEntry)iterator.value()).x;
          if (floor < event.high) {
            // found nodes below the current node -> add snap lines
            final SweepEntry currentRecord = ((SweepEntry)iterator.value());
            final GraphVariable endAnchorNode = currentRecord.node;
            if (endAnchorNode != null) {
              // low is the maximum, such that the boundaries of both rectangles
              // are intersected
              double low = Math.max(event.low, currentRecord.x);
              // The overlap is clipped to the event range and the entry range. Event 10..50
              // against an entry 30..80 gives low 30 and high 50.
              double high = Math.min(event.high, ((SweepEntry)iterator.next().value()).x);
              addSnapLines(event.node, currentRecord.node, horizontalSweep, low, high);
            }
            iterator = iterator.next();
          } else break;
        }
      } else {
        // process node end point -> record the node for its range on the sweep line
        final TreeNode endInsert = sweepLine.find(new SweepEntry(event.high, event.node, null));
        final GraphVariable endNode = ((SweepEntry)endInsert.value()).node;
        final TreeNode insertStart = sweepLine.insert(located, key);
        // When both bounds land in the same gap, the upper entry is placed after the new lower
        // one.
        final TreeNode insertEnd = sweepLine.insert(located == endInsert ? insertStart : endInsert, new SweepEntry(event.high, endNode, null));
        // The call only runs when entries lie between the two new ones.
        if (insertStart.next() != insertEnd) {
          sweepLine.link(insertStart.next(), insertEnd.prev());
        }
      }
    }
  }

  /**
   * Adds snap lines for detected overlap.
   * @param startNode the origin node for which overlap has been detected
   * @param endNode the target node for which overlap has been detected
   * @param horizontalSweep whether horizontal or vertical overlap was detected
   * @param low the lower bound coordinate
   * @param high the upper bound coordinate
   */
  protected abstract void addSnapLines(GraphVariable startNode, GraphVariable endNode, boolean horizontalSweep, double low, double high);
}
