/*
 * Runs the PolylineEdgeRouter module on a four-node star with three edges and checks what it hands
 * to the EdgeRouter it launches. It covers option defaults and the enabling of dependent options,
 * and how scope, strategy, grid, duration and monotonic settings become router settings. It also
 * checks which edges get routed, and that a selection provider the module adds exists during
 * routing and is gone afterwards, even when routing throws, while one already registered stays.
 */
package app.layout.polyline;

import static app.layout.polyline.PolylineEdgeRouter.*;
import static org.junit.jupiter.api.Assertions.*;

import app.graph.Graph;
import app.graph.GraphVariable;
import app.graph.NodeMap;
import app.graph.Owner;
import app.layout.LayoutKeys;
import app.layout.router.polyline.EdgeRouter;
import app.option.OptionHandler;
import java.util.List;
import layout.geom.Range;
import org.junit.jupiter.api.Test;

class PolylineEdgeRouterTest {

  /**
   * JUnit creates a new instance per test method, so each test starts from the unrouted graph the
   * constructor builds.
   */
  private final Graph graph = new Graph();
  private final Owner[] e = new Owner[3];
  private final GraphVariable[] n = new GraphVariable[4];
  /**
   * Set by the overriding launchLayouter, so tests can read the router's settings after start
   * returns.
   */
  private EdgeRouter launched;
  /**
   * Whether a SELECTED_EDGES provider was registered at the moment routing began.
   */
  private boolean providerDuringRun;

  // n0 (0,0), n1 (100,100), n2 (0,100), n3 (100,0), all 30 x 30; edges n0->n1, n0->n2, n0->n3
  PolylineEdgeRouterTest() {
    double[][] xy = {{0, 0}, {100, 100}, {0, 100}, {100, 0}};
    for (int i = 0; i < 4; i++) {
      n[i] = graph.createVariable();
      graph.setLocation(n[i], xy[i][0], xy[i][1]);
      graph.setSize(n[i], 30, 30);
    }
    for (int i = 0; i < 3; i++) {
      e[i] = graph.addEdge(n[0], n[i + 1]);
    }
  }

  /** The module, recording the router it launches and throwing after routing when asked. */
  private PolylineEdgeRouter module(boolean fail) {
    return new PolylineEdgeRouter() {
      protected void launchLayouter(EdgeRouter router) {
        launched = router;
        // Sampled before routing, since the module removes the provider once it is done.
        providerDuringRun = graph.getDataProvider(LayoutKeys.SELECTED_EDGES) != null;
        super.launchLayouter(router);
        // Throwing after the real routing lets a test check that cleanup still happens on failure.
        if (fail) {
          throw new IllegalStateException("router failed");
        }
      }
    };
  }

  /**
   * An unrouted edge still starts at n0's centre, (15, 15) for a 30 by 30 node at the origin.
   */
  private boolean routed(Owner edge) {
    return !graph.getSourcePointAbs(edge).equals(new Range(15, 15));
  }

  @Test
  void optionsHoldTheRouterDefaultsAndGridSpacingFollowsTheGridSwitch() {
    PolylineEdgeRouter module = new PolylineEdgeRouter();
    OptionHandler o = module.getOptionHandler();
    // The handler is built once, and later calls return the same instance.
    assertSame(o, module.getOptionHandler());
    assertEquals(SCOPE_ALL_EDGES, o.getString(SCOPE_KEY));
    assertEquals(STRATEGY_BALANCED, o.getString(OPTIMIZATION_STRATEGY_KEY));
    assertEquals(MONOTONIC_NONE, o.getString(MONOTONIC_RESTRICTION_KEY));
    assertEquals(3.0, o.getDouble(MINIMAL_EDGE_TO_EDGE_DISTANCE_KEY));
    assertEquals(10.0, o.getDouble(MINIMAL_NODE_TO_EDGE_DISTANCE_KEY));
    assertEquals(5.0, o.getDouble(MINIMAL_NODE_CORNER_DISTANCE_KEY));
    assertEquals(5.0, o.getDouble(MINIMAL_FIRST_SEGMENT_LENGTH_KEY));
    assertEquals(5.0, o.getDouble(MINIMAL_LAST_SEGMENT_LENGTH_KEY));
    assertFalse(o.getBool(GRID_ENABLED_KEY));
    assertEquals(10.0, o.getDouble(GRID_SPACING_KEY));
    assertFalse(o.getBool(CONSIDER_NODE_LABELS_KEY));
    assertFalse(o.getBool(CONSIDER_EDGE_LABELS_KEY));
    assertFalse(o.getBool(ENABLE_REROUTING_KEY));
    assertEquals(0, o.getInt(MAXIMAL_DURATION_KEY));
    assertTrue(o.getBool(ENABLE_POLYLINE_ROUTING_KEY));
    assertEquals(30.0, o.getDouble(PREFERRED_POLYLINE_SEGMENT_LENGTH_KEY));

    // Grid spacing is editable only while the grid is enabled, and the preferred segment length
    // only while polyline routing is.
    assertFalse(o.getItem(GRID_SPACING_KEY).isEnabled());
    o.set(GRID_ENABLED_KEY, true);
    assertTrue(o.getItem(GRID_SPACING_KEY).isEnabled());
    o.set(GRID_ENABLED_KEY, false);
    assertFalse(o.getItem(GRID_SPACING_KEY).isEnabled());
    assertTrue(o.getItem(PREFERRED_POLYLINE_SEGMENT_LENGTH_KEY).isEnabled());
    o.set(ENABLE_POLYLINE_ROUTING_KEY, false);
    assertFalse(o.getItem(PREFERRED_POLYLINE_SEGMENT_LENGTH_KEY).isEnabled());
  }

  @Test
  void runRoutesOnlyTheSelectedEdgeWithTheChosenSettings() {
    graph.setSelected(e[0], true);
    PolylineEdgeRouter module = module(false);
    OptionHandler o = module.getOptionHandler();
    o.set(SCOPE_KEY, SCOPE_SELECTED_EDGES);
    o.set(OPTIMIZATION_STRATEGY_KEY, STRATEGY_MINIMIZE_CROSSINGS);
    o.set(GRID_ENABLED_KEY, true);
    o.set(GRID_SPACING_KEY, 20.0);
    o.set(MAXIMAL_DURATION_KEY, 30);
    o.set(MONOTONIC_RESTRICTION_KEY, MONOTONIC_VERTICAL);
    module.start(graph);

    // The selected-edges scope maps to the router's scope 2.
    assertEquals(2, launched.getScope());
    assertEquals(3.0, launched.getDefaultEdgeSettings().getPenaltySettings().getBendCost());
    assertEquals(5.0, launched.getDefaultEdgeSettings().getPenaltySettings().getEdgeCrossingCost());
    assertEquals(List.of(0.0, 0.0, 20.0), List.of(launched.getGrid().getOrigin(),
        launched.getGrid().getPhase(), launched.getGrid().getSpacing()));
    // The maximal duration option is in seconds: 30 becomes 30000 ms.
    assertEquals(30000L, launched.getMaximumDuration());
    assertEquals(1, launched.getDefaultEdgeSettings().getMonotonicRestriction());
    assertTrue(providerDuringRun);
    // leaves n0's right side at y 15 snapped to 20, turns at x 115 snapped to 120, enters n1 from above
    assertEquals(new Range(30, 20), graph.getSourcePointAbs(e[0]));
    assertEquals(List.of(new Range(120, 20)), graph.getPathPoints(e[0]));
    assertEquals(new Range(120, 100), graph.getTargetPointAbs(e[0]));
    // Only the selected edge moves; the other two still start at n0's centre.
    assertFalse(routed(e[1]) || routed(e[2]));
    assertNull(graph.getDataProvider(LayoutKeys.SELECTED_EDGES));
  }

  @Test
  void selectionProvidersAreRemovedOnlyWhenTheModuleAddedThem() {
    PolylineEdgeRouter failing = module(true);
    failing.getOptionHandler().set(SCOPE_KEY, SCOPE_SELECTED_EDGES);
    assertThrows(IllegalStateException.class, () -> failing.start(graph));
    // Even though the launch threw, the provider the module registered is removed again.
    assertNull(graph.getDataProvider(LayoutKeys.SELECTED_EDGES));

    // an existing provider is used and kept: it selects e2, the graph's selection e0 is ignored
    NodeMap own = new NodeMap();
    own.set(e[2], Boolean.TRUE);
    graph.setSelected(e[0], true);
    graph.addDataProvider(LayoutKeys.SELECTED_EDGES, own);
    PolylineEdgeRouter selected = module(false);
    selected.getOptionHandler().set(SCOPE_KEY, SCOPE_SELECTED_EDGES);
    selected.start(graph);
    // The module leaves a provider it did not add in place.
    assertSame(own, graph.getDataProvider(LayoutKeys.SELECTED_EDGES));
    assertTrue(routed(e[2]));
    assertFalse(routed(e[0]));

    // edges at selected nodes: n2 selected routes n0->n2 straight down the shared x middle
    graph.setSelected(n[2], true);
    PolylineEdgeRouter atNodes = module(false);
    atNodes.getOptionHandler().set(SCOPE_KEY, SCOPE_AT_SELECTED_NODES);
    atNodes.start(graph);
    // Scope at selected nodes maps to router scope 4; of the three edges only e1 touches the
    // selected n2.
    assertEquals(4, launched.getScope());
    // n0 and n2 both span x 0 to 30, so the edge runs at x 15 from n0's bottom at y 30 to n2's top
    // at y 100.
    assertEquals(new Range(15, 30), graph.getSourcePointAbs(e[1]));
    assertEquals(new Range(15, 100), graph.getTargetPointAbs(e[1]));
    assertNull(graph.getDataProvider(LayoutKeys.SELECTED_NODES));
  }
}
