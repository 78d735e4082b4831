package app.table;

import app.graph.Graph;
import layout.geom.Range;
import app.graph.GraphVariable;
import b.layout.Bounds;
import b.util.Markers;
import java.util.Collection;

/**
 * Sweep callback that collects snap lines between pairs of nodes.
 */
class SnapLineCollector extends AbstractSnapLineBuilder {
  private final SnapController controller;
  private final Graph graph;
  private final Collection fixedNodeSnapLines;
  private final Collection fixedSegmentSnapLines;

  /**
   * Creates a new instance that collects snap lines to the given {@link Collection}.
   *
   * @param controller the controller to query for the current settings of
   *                   which snap lines should be enabled
   * @param graph the graph to query for node bounds
   * @param fixedNodeSnapLines the collection to which the node snap
   *                           lines should be added
   * @param fixedSegmentSnapLines the collection to which the segment snap lines
   *                              should be added
   */
  SnapLineCollector(SnapController controller, Graph graph, Collection fixedNodeSnapLines, Collection fixedSegmentSnapLines) {
    this.controller = controller;
    this.graph = graph;
    this.fixedNodeSnapLines = fixedNodeSnapLines;
    this.fixedSegmentSnapLines = fixedSegmentSnapLines;
  }

  protected void addSnapLines(GraphVariable node1, GraphVariable node2, boolean horizontal, double x1, double x2) {
    // Pairs whose shared span along the sweep axis is under 10 units get no snap lines, e.g. x1 =
    // 40 and x2 = 48 is skipped.
    if (x2 - x1 < 10) {
      return;
    }

    // y-coordinate of node boundaries
    final Bounds bounds1 = graph.nodeBounds(node1);
    final double y1a = bounds1.y();
    final double y1b = y1a + bounds1.height();
    final double my = (y1a + y1b) * 0.5;
    final Bounds bounds2 = graph.nodeBounds(node2);
    final double y2a = bounds2.y();
    final double y2b = y2a + bounds2.height();

    // x-coordinate of node boundaries
    final double least = Math.min(bounds1.x(),
            bounds2.x());
    // The lines reach from the leftmost to the rightmost edge of both nodes and extend by the snap
    // margin on each side.
    final double most = Math.max(bounds1.x() + bounds1.width(),
            bounds2.x() + bounds2.width());
    final double leastExtended = least - SnapController.getSnapMargin(controller);
    final double mostExtended = most + SnapController.getSnapMargin(controller);

    // Bounds of node intersection
    double considerFrom = Math.max(bounds1.x(), bounds2.x());
    // The midpoint of the horizontal overlap of both nodes, not of x1..x2, fixes the x position of
    // every line added below.
    double considerTo = Math.min(bounds1.x() + bounds1.width(),
            bounds2.x() + bounds2.width());

    // construct a suitable tag for grouping the snap lines together
    final Object node1Tag = Markers.key(node1, horizontal ? Boolean.TRUE : Boolean.FALSE);
    final Object node2Tag = Markers.key(node2, horizontal ? Boolean.TRUE : Boolean.FALSE);
    final Object nodePairTag;
    // Ordering by index gives the same pair tag whichever node comes first, so lines for one pair
    // group together.
    if (node1.getIndex() < node2.getIndex()) {
      nodePairTag = Markers.pairKey(node1, node2, horizontal ? Boolean.TRUE : Boolean.FALSE);
    } else {
      nodePairTag = Markers.pairKey(node2, node1, horizontal ? Boolean.TRUE : Boolean.FALSE);
    }

    // if the first node lies completely above the second one...
    final double openingPos = (considerFrom + considerTo) * 0.5;
    // Both tests are strict, so nodes that touch or overlap vertically (y1b >= y2a and y2b >= y1a)
    // add no lines at all.
    if (y1b < y2a) {
      if (SnapController.isNodeSnapEnabled(controller)) {
        // mark the free region between the nodes
        final SegmentSnapLine nsl = new SegmentSnapLine((byte) 0, (byte) 16,
                new Range(openingPos, (y1b + y2a) * 0.5),
                leastExtended, mostExtended, nodePairTag, 1.0, y1b, y2a);
        // The same gap line goes into both collections.
        fixedNodeSnapLines.add(nsl);
        fixedSegmentSnapLines.add(nsl);
        // add snap lines that align to the node borders
        fixedNodeSnapLines.add(new EndSnapLine((byte) 0, (byte) 1,
                new Range(openingPos, y2b + (y2a - y1b)),
                leastExtended, mostExtended, node2Tag, 0.5, y2a, y1b, y2b));
        fixedNodeSnapLines.add(new EndSnapLine((byte) 0, (byte) 2,
                new Range(openingPos, y1a - (y2a - y1b)),
                leastExtended, mostExtended, node1Tag, 0.5, y2a, y1b, y1a));
      }

      // Turning mid snapping off still keeps any node lines added above.
      if (!SnapController.isMidSnapEnabled(controller)) {
        return;
      }

      // Each center is mirrored across the other, and the pair line is placed midway. With my = 10
      // and my2 = 60 the lines sit at 110, -40 and 35.
      final double my2 = (y2a + y2b) * 0.5;
      fixedNodeSnapLines.add(new NodeSnapLine((byte) 0, (byte) 16,
              new Range(openingPos, my2 + my2 - my),
              leastExtended, mostExtended, node2Tag, 0.1));
      fixedNodeSnapLines.add(new NodeSnapLine((byte) 0, (byte) 16,
              new Range(openingPos, my - (my2 - my)),
              leastExtended, mostExtended, node1Tag, 0.1));
      fixedNodeSnapLines.add(new NodeSnapLine((byte) 0, (byte) 16,
              new Range(openingPos, (my + my2) * 0.5),
              leastExtended, mostExtended, nodePairTag, 0.25));
      return;
    }
    // if the second node lies completely above the first one...
    if (y2b < y1a) {
      if (SnapController.isNodeSnapEnabled(controller)) {
        // mark the free region between the nodes
        final SegmentSnapLine nsl = new SegmentSnapLine((byte) 0, (byte) 16,
                new Range(openingPos, (y2b + y1a) * 0.5),
                leastExtended, mostExtended, nodePairTag, 1.0, y2b, y1a);
        fixedNodeSnapLines.add(nsl);
        fixedSegmentSnapLines.add(nsl);

        // add snap lines that align to the node borders
        fixedNodeSnapLines.add(new EndSnapLine((byte) 0, (byte) 1,
                new Range(openingPos, y1b + (y1a - y2b)),
                leastExtended, mostExtended, node1Tag, 0.5, y1a, y2b, y1b));
        fixedNodeSnapLines.add(new EndSnapLine((byte) 0, (byte) 2,
                new Range(openingPos, y2a - (y1a - y2b)),
                leastExtended, mostExtended, node2Tag, 0.5, y1a, y2b, y2a));
      }

      if (!SnapController.isMidSnapEnabled(controller)) {
        return;
      }

      // In this branch node1 lies below, so the mirrored center lines swap sides compared with the
      // first branch.
      final double my2 = (y2a + y2b) * 0.5;

      // add snap lines to node center
      fixedNodeSnapLines.add(new NodeSnapLine((byte) 0, (byte) 16,
              new Range(openingPos, my + my - my2),
              leastExtended, mostExtended, node1Tag, 0.1));
      fixedNodeSnapLines.add(new NodeSnapLine((byte) 0, (byte) 16,
              new Range(openingPos, my2 - (my - my2)),
              leastExtended, mostExtended, node2Tag, 0.1));
      fixedNodeSnapLines.add(new NodeSnapLine((byte) 0, (byte) 16,
              new Range(openingPos, (my + my2) * 0.5),
              leastExtended, mostExtended, nodePairTag, 0.25));
    }
  }
}
