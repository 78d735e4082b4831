/*
 * Builds snap lines from the nodes of a graph and checks the lines collected. Lines are built for
 * stacked pairs of nodes that share enough horizontal span, and every line goes into the node line
 * list; the test expects only gap lines in the segment list. The two collector switches select
 * which kinds of line are built. An optional clip rectangle limits which nodes take part, and a
 * wide node in the middle keeps nodes above it from pairing with nodes below it.
 */
package app.table;

import app.graph.Graph;
import static org.junit.jupiter.api.Assertions.*;

import app.graph.GraphVariable;
import b.util.Markers;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import layout.geom.Range;
import org.junit.jupiter.api.Test;

class SnapLineCollectorTest {
  private final Graph graph = new Graph();
  /**
   * Raw lists filled by the collector; the helper below clears them before each build so every
   * check sees one run only.
   */
  private final List nodeLines = new ArrayList();
  private final List segmentLines = new ArrayList();

  private GraphVariable node(double x, double y, double w, double h) {
    GraphVariable n = graph.createVariable();
    graph.setLocation(n, x, y);
    graph.setSize(n, w, h);
    return n;
  }

  private SnapLineCollector collector(boolean nodeSnap, boolean midSnap) {
    nodeLines.clear();
    segmentLines.clear();
    // The snap distance is 5; the two flags are the switches the second test toggles.
    return new SnapLineCollector(new SnapController(new Range(0, 0), 5, nodeSnap, midSnap), graph, nodeLines, segmentLines);
  }

  private List<String> lineYs() {
    List<String> ys = new ArrayList<>();
    for (Object o : nodeLines) {
      // Pairs a letter taken from the line's class name with its y, so the expected lists show
      // both the kind of line and where it lies.
      ys.add(o.getClass().getSimpleName().charAt(0) + "" + ((NodeSnapLine) o).position.y);
    }
    return ys;
  }

  @Test
  void stackedNodesGetGapEndAndCentreLinesUnlessClippedAway() {
    GraphVariable a = node(0, 0, 50, 20);
    GraphVariable b = node(10, 40, 50, 40);
    // This node shares no horizontal span with a or b, and none of the expected lines come from
    // it.
    node(200, 0, 40, 30);
    collector(true, true).buildSnapLines(graph, graph.nodeList(), null, false);
    // The gap between a's bottom 20 and b's top 40 is 20, with its middle at 30; repeating that
    // gap gives 80 + 20 = 100 below b and 0 - 20 = -20 above a. The centre lines are 110 (a's
    // centre if a sat 20 below b), -40 (b's centre 20 above a), and 35, midway between the centres
    // 10 and 60.
    assertEquals(List.of("S30.0", "E100.0", "E-20.0", "N110.0", "N-40.0", "N35.0"), lineYs());
    assertEquals(List.of(nodeLines.get(0)), segmentLines);
    NodeSnapLine centre = (NodeSnapLine) nodeLines.get(3);
    // x 30 is the middle of the shared span 10 to 50, and the line runs from -5 to 65, which is 5
    // past the union of the two spans, 0 to 60.
    assertEquals(new Range(30, 110), centre.position);
    assertEquals(-5, centre.from);
    assertEquals(65, centre.to);
    assertEquals(Markers.key(b, Boolean.FALSE), centre.tag);
    assertEquals(Markers.pairKey(a, b, Boolean.FALSE), ((NodeSnapLine) nodeLines.get(5)).tag);

    // the clip leaves out the upper node
    collector(true, true).buildSnapLines(graph, graph.nodeList(), new Rectangle2D.Double(0, 30, 300, 100), false);
    // The clip starts at y 30, below a, so no pair is left.
    assertEquals(List.of(), nodeLines);
  }

  @Test
  void smallOverlapTouchingNodesAndSwitchesLimitTheLines() {
    node(0, 0, 50, 20);
    // The two spans share only x 45 to 50, which the test expects to be too little for any line.
    GraphVariable b = node(45, 40, 50, 40); // overlap 5 across
    collector(true, true).buildSnapLines(graph, graph.nodeList(), null, false);
    assertEquals(List.of(), nodeLines);
    graph.setLocation(b, 10, 20); // touching
    collector(true, true).buildSnapLines(graph, graph.nodeList(), null, false);
    assertEquals(List.of(), nodeLines);
    graph.setLocation(b, 10, 40);
    collector(false, true).buildSnapLines(graph, graph.nodeList(), null, false);
    // With the first switch off, only the N lines remain, and the segment list stays empty.
    assertEquals(List.of("N110.0", "N-40.0", "N35.0"), lineYs());
    assertEquals(List.of(), segmentLines);
    collector(true, false).buildSnapLines(graph, graph.nodeList(), null, false);
    // With the second switch off, only the gap and end lines remain.
    assertEquals(List.of("S30.0", "E100.0", "E-20.0"), lineYs());
  }

  @Test
  void aWideNodeHidesTheNodesAboveItFromTheNodesBelow() {
    GraphVariable a = node(0, 0, 50, 20);
    GraphVariable c = node(100, 0, 50, 20);
    // d spans x -10 to 200 between the rows, covering a, c and b.
    GraphVariable d = node(-10, 30, 210, 10);
    GraphVariable b = node(10, 60, 50, 20);
    collector(true, false).buildSnapLines(graph, graph.nodeList(), null, false);
    Set expected = Set.of(Markers.pairKey(a, d, false), Markers.pairKey(c, d, false), Markers.pairKey(d, b, false));
    // Only pairs with d are expected; neither a nor c pairs with b across it.
    assertEquals(3, segmentLines.size());
    for (Object o : segmentLines) {
      assertTrue(expected.contains(((NodeSnapLine) o).tag));
    }
  }
}
