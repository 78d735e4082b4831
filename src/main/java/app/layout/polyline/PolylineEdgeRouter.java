/*
 * Exposes an edge router's settings as user options and runs the router on the module's graph with
 * them. createOptions builds the option handler and seeds each default from a freshly constructed
 * router. It also ties two fields to the checkboxes that enable them. runLayout creates another
 * router and copies the options onto it through applyRoutingOptions. It then brackets the layout
 * call with addSelectionHooks and removeSelectionHooks, which share the two boolean fields to
 * record whether this module registered a selection provider, so that removal touches only its
 * own.
 */
package app.layout.polyline;

import app.graph.Graph;
import app.layout.LayoutKeys;
import app.layout.router.polyline.EdgeLayoutSettings;
import app.layout.router.polyline.EdgeRouter;
import app.layout.Grid;
import app.layout.router.polyline.PenaltySettings;
import app.option.OptionConstraints;
import app.option.OptionGroup;
import app.option.OptionHandler;
import app.option.OptionItem;

/**
 * Layout module that offers the settings of a polyline edge router as options and runs the
 * router on the current graph.
 */
public class PolylineEdgeRouter extends LayoutModule {

  // registered algorithm id
  private static final String ROUTER_ID = "POLYLINE_EDGE_ROUTER";

  // general option keys
  protected static final String LAYOUT_KEY = "LAYOUT";
  /**
   * Scope values are compared as strings in applyRoutingOptions and in both hook methods. Their
   * order here matches the enum order, so index 0 is all edges and index 1 is selected edges.
   */
  protected static final String SCOPE_KEY = "SCOPE";
  protected static final String SCOPE_ALL_EDGES = "SCOPE_ALL_EDGES";
  protected static final String SCOPE_SELECTED_EDGES = "SCOPE_SELECTED_EDGES";
  protected static final String SCOPE_AT_SELECTED_NODES = "SCOPE_EDGES_AT_SELECTED_NODES";

  // optimization strategy keys/values
  protected static final String OPTIMIZATION_STRATEGY_KEY = "OPTIMIZATION_STRATEGY";
  /**
   * Each strategy selects a bend cost and an edge crossing cost in applyRoutingOptions. The order
   * here is also the enum order, with balanced as the default at index 0.
   */
  protected static final String STRATEGY_BALANCED = "STRATEGY_BALANCED";
  protected static final String STRATEGY_MINIMIZE_BENDS = "STRATEGY_MINIMIZE_BENDS";
  protected static final String STRATEGY_MINIMIZE_CROSSINGS = "STRATEGY_MINIMIZE_CROSSINGS";

  // monotonic path restriction keys/values
  protected static final String MONOTONIC_RESTRICTION_KEY = "MONOTONIC_RESTRICTION";
  protected static final String MONOTONIC_NONE = "MONOTONIC_NONE";
  protected static final String MONOTONIC_HORIZONTAL = "MONOTONIC_HORIZONTAL";
  protected static final String MONOTONIC_VERTICAL = "MONOTONIC_VERTICAL";
  protected static final String MONOTONIC_BOTH = "MONOTONIC_BOTH";

  // minimal distances keys
  protected static final String MINIMAL_DISTANCES_KEY = "MINIMAL_DISTANCES";
  protected static final String MINIMAL_EDGE_TO_EDGE_DISTANCE_KEY =
      "MINIMAL_EDGE_TO_EDGE_DISTANCE";
  protected static final String MINIMAL_NODE_TO_EDGE_DISTANCE_KEY =
      "MINIMAL_NODE_TO_EDGE_DISTANCE";
  protected static final String MINIMAL_NODE_CORNER_DISTANCE_KEY = "MINIMAL_NODE_CORNER_DISTANCE";
  protected static final String MINIMAL_FIRST_SEGMENT_LENGTH_KEY = "MINIMAL_FIRST_SEGMENT_LENGTH";
  protected static final String MINIMAL_LAST_SEGMENT_LENGTH_KEY = "MINIMAL_LAST_SEGMENT_LENGTH";

  // grid option keys
  protected static final String GRID_SETTINGS_KEY = "GRID_SETTINGS";
  protected static final String GRID_ENABLED_KEY = "GRID_ENABLED";
  protected static final String GRID_SPACING_KEY = "GRID_SPACING";

  // other option keys
  protected static final String CONSIDER_NODE_LABELS_KEY = "CONSIDER_NODE_LABELS";
  protected static final String CONSIDER_EDGE_LABELS_KEY = "CONSIDER_EDGE_LABELS";
  protected static final String ENABLE_REROUTING_KEY = "ENABLE_REROUTING";
  protected static final String MAXIMAL_DURATION_KEY = "MAXIMAL_DURATION";

  // polyline routing option keys
  protected static final String POLYLINE_ROUTING_KEY = "POLYLINE_ROUTING";
  protected static final String ENABLE_POLYLINE_ROUTING_KEY = "ENABLE_POLYLINE_ROUTING";
  protected static final String PREFERRED_POLYLINE_SEGMENT_LENGTH_KEY =
      "PREFERRED_POLYLINE_SEGMENT_LENGTH";

  /**
   * Set by addSelectionHooks only when it registered the selected-edges provider itself.
   * removeSelectionHooks reads and clears it, so a provider the graph already had is left in
   * place.
   */
  private boolean selectedEdgesHookAdded;
  /**
   * Same role as selectedEdgesHookAdded, for the selected-nodes provider.
   */
  private boolean selectedNodesHookAdded;

  public PolylineEdgeRouter() {
    super(ROUTER_ID);

    setModuleFlag(true);
  }

  /**
   * Builds the options in display order: a layout section holding the scope, strategy and
   * restriction enums, then a distances group, a grid group, and the label, rerouting and duration
   * settings, followed by a polyline routing section.
   */
  protected OptionHandler createOptions() {
    OptionHandler result = new OptionHandler(getModuleName());

    OptionConstraints cond = new OptionConstraints(result);
    // A throwaway router used only to read default values; runLayout configures its own instance.
    EdgeRouter template = new EdgeRouter();
    EdgeLayoutSettings edgeSettings = template.getDefaultEdgeSettings();
    Grid grid = template.getGrid();

    result.addSection(LAYOUT_KEY);
    // The default index is 0 when the router's scope is 0 and 1 for any other value, so the
    // selected-nodes scope is never preselected.
    result.addEnum(SCOPE_KEY, new String[] {SCOPE_ALL_EDGES, SCOPE_SELECTED_EDGES,
        SCOPE_AT_SELECTED_NODES}, template.getScope() == 0 ? 0 : 1);
    result.addEnum(OPTIMIZATION_STRATEGY_KEY, new String[] {STRATEGY_BALANCED,
        STRATEGY_MINIMIZE_BENDS, STRATEGY_MINIMIZE_CROSSINGS}, 0);
    // The router's current restriction value is used directly as the initial enum index.
    result.addEnum(MONOTONIC_RESTRICTION_KEY,
        new String[] {MONOTONIC_NONE, MONOTONIC_HORIZONTAL, MONOTONIC_VERTICAL, MONOTONIC_BOTH},
        edgeSettings.getMonotonicRestriction());

    OptionGroup group =
        new OptionGroup();

    group.setAttribute("OptionGroup.title", MINIMAL_DISTANCES_KEY);

    group.addItem(result.addDouble(MINIMAL_EDGE_TO_EDGE_DISTANCE_KEY,
        edgeSettings.getMinimalEdgeToEdgeDistance()));
    group.addItem(result.addDouble(MINIMAL_NODE_TO_EDGE_DISTANCE_KEY,
        template.getMinimalNodeToEdgeDistance()));
    group.addItem(result.addDouble(MINIMAL_NODE_CORNER_DISTANCE_KEY,
        edgeSettings.getMinimalNodeCornerDistance()));
    group.addItem(result.addDouble(MINIMAL_FIRST_SEGMENT_LENGTH_KEY,
        edgeSettings.getMinimalFirstSegmentLength()));
    group.addItem(result.addDouble(MINIMAL_LAST_SEGMENT_LENGTH_KEY,
        edgeSettings.getMinimalLastSegmentLength()));

    // The variable is reused for a second group; the first group already holds its five distance
    // items.
    group =
        new OptionGroup();

    group.setAttribute("OptionGroup.title", GRID_SETTINGS_KEY);

    OptionItem gridEnabledOption = group.addItem(result.addBool(GRID_ENABLED_KEY, grid != null));
    // Without a default grid the checkbox starts unchecked and the spacing falls back to 10.0.
    OptionItem gridSpacingOption =
        group.addItem(result.addDouble(GRID_SPACING_KEY, grid != null ? grid.getSpacing() : 10.0));

    // grid spacing is only editable while the grid is enabled
    cond.enableOnValue(gridEnabledOption, Boolean.TRUE, gridSpacingOption);

    result.addBool(CONSIDER_NODE_LABELS_KEY, template.isConsideringNodeLabels());
    result.addBool(CONSIDER_EDGE_LABELS_KEY, template.isConsideringEdgeLabels());
    result.addBool(ENABLE_REROUTING_KEY, template.isReroutingEnabled());
    // 0 is the default, which applyRoutingOptions reads as no time limit.
    result.addInt(MAXIMAL_DURATION_KEY, 0);

    result.addSection(POLYLINE_ROUTING_KEY);

    OptionItem prOption = result.addBool(ENABLE_POLYLINE_ROUTING_KEY, true);
    OptionItem pslOption =
        result.addDouble(PREFERRED_POLYLINE_SEGMENT_LENGTH_KEY,
            template.getPreferredPolylineSegmentLength());

    // The preferred segment length is editable only while polyline routing is checked, and that
    // checkbox starts checked.
    cond.enableOnValue(prOption, Boolean.TRUE, pslOption);
    return result;
  }

  /**
   * A new router is built for each run, so no router state carries over from an earlier run; only
   * the option values persist.
   */
  protected void runLayout() {
    EdgeRouter routing = new EdgeRouter();
    OptionHandler result = getOptionHandler();
    applyRoutingOptions(routing, result);

    Graph graph = getGraph();

    addSelectionHooks(graph, result);
    // The finally block removes the providers even if the layouter throws, so a failed run does
    // not leave selection providers on the graph.
    try {
      launchLayouter(routing);
    } finally {
      removeSelectionHooks(graph, result);
    }
  }

  /**
   * Registers a provider for the selected scope, unless the graph already has one for it.
   */
  protected void addSelectionHooks(Graph graph, OptionHandler result) {
    // Each check reads the scope option, and only one can match because the scope holds a single
    // value. removeSelectionHooks repeats the same checks, so the scope must not change between
    // the two calls, or a registered provider stays on the graph.
    if (SCOPE_SELECTED_EDGES.equals(result.getString(SCOPE_KEY))) {
      selectedEdgesHookAdded = graph.getDataProvider(LayoutKeys.SELECTED_EDGES) == null;
      if (selectedEdgesHookAdded) {
        graph.addDataProvider(LayoutKeys.SELECTED_EDGES, new SelectedEdgesProvider(this, graph));
      } else {
        // The graph already supplies selected edges, so nothing is registered and the flag stays
        // false.
        return;
      }
    }

    if (SCOPE_AT_SELECTED_NODES.equals(result.getString(SCOPE_KEY))) {
      selectedNodesHookAdded = graph.getDataProvider(LayoutKeys.SELECTED_NODES) == null;
      if (selectedNodesHookAdded) {
        graph.addDataProvider(LayoutKeys.SELECTED_NODES, new SelectedNodesProvider(this, graph));
      }
    }
  }

  /**
   * Removes the providers that {@link #addSelectionHooks} registered.
   */
  protected void removeSelectionHooks(Graph graph, OptionHandler result) {
    // Removes a provider only when the matching flag shows this module added it, then clears the
    // flag for the next run.
    if (SCOPE_SELECTED_EDGES.equals(result.getString(SCOPE_KEY))) {
      if (selectedEdgesHookAdded) {
        selectedEdgesHookAdded = false;
        graph.removeDataProvider(LayoutKeys.SELECTED_EDGES);
      } else {
        return;
      }
    }

    if (SCOPE_AT_SELECTED_NODES.equals(result.getString(SCOPE_KEY))) {
      if (selectedNodesHookAdded) {
        selectedNodesHookAdded = false;
        graph.removeDataProvider(LayoutKeys.SELECTED_NODES);
      }
    }
  }

  /**
   * Translates each option string into router settings. A string that matches no earlier branch
   * falls into the final else of its chain.
   */
  protected void applyRoutingOptions(EdgeRouter routing, OptionHandler result) {
    String scope = result.getString(SCOPE_KEY);
    // Selected nodes maps to scope 4, all edges to 0, and any other value, that is selected edges,
    // to 2.
    if (SCOPE_AT_SELECTED_NODES.equals(scope)) {
      routing.setScope((byte) 4);
    } else {
      if (SCOPE_ALL_EDGES.equals(scope)) {
        routing.setScope((byte) 0);
      } else {
        routing.setScope((byte) 2);
      }
    }
    EdgeLayoutSettings edgeSettings = routing.getDefaultEdgeSettings();
    String optimizationStrategy = result.getString(OPTIMIZATION_STRATEGY_KEY);
    PenaltySettings penalties = edgeSettings.getPenaltySettings();
    // Bend cost is 3 in every case, and only the crossing cost varies: 1 for balanced, 0 for
    // minimize bends and 5 otherwise. With minimize crossings one crossing outweighs one bend, 5
    // against 3, while minimize bends makes crossings free.
    if (optimizationStrategy.equals(STRATEGY_BALANCED)) {
      penalties.setBendCost(3.0D);
      penalties.setEdgeCrossingCost(1.0D);
    } else {
      if (optimizationStrategy.equals(STRATEGY_MINIMIZE_BENDS)) {
        penalties.setBendCost(3.0D);
        penalties.setEdgeCrossingCost(0.0D);
      } else {
        penalties.setBendCost(3.0D);
        penalties.setEdgeCrossingCost(5.0D);
      }
    }
    String monotonicRestriction = result.getString(MONOTONIC_RESTRICTION_KEY);
    // Both maps to 3, horizontal to 2, vertical to 1, and none or any unknown value to 0.
    if (monotonicRestriction.equals(MONOTONIC_BOTH)) {
      edgeSettings.setMonotonicRestriction((byte) 3);
    } else {
      if (monotonicRestriction.equals(MONOTONIC_HORIZONTAL)) {
        edgeSettings.setMonotonicRestriction((byte) 2);
      } else {
        if (monotonicRestriction.equals(MONOTONIC_VERTICAL)) {
          edgeSettings.setMonotonicRestriction((byte) 1);
        } else {
          edgeSettings.setMonotonicRestriction((byte) 0);
        }
      }
    }
    edgeSettings.setMinimalEdgeToEdgeDistance(result.getDouble(MINIMAL_EDGE_TO_EDGE_DISTANCE_KEY));
    routing.setMinimalNodeToEdgeDistance(result.getDouble(MINIMAL_NODE_TO_EDGE_DISTANCE_KEY));
    edgeSettings.setMinimalNodeCornerDistance(result.getDouble(MINIMAL_NODE_CORNER_DISTANCE_KEY));
    edgeSettings.setMinimalFirstSegmentLength(result.getDouble(MINIMAL_FIRST_SEGMENT_LENGTH_KEY));
    edgeSettings.setMinimalLastSegmentLength(result.getDouble(MINIMAL_LAST_SEGMENT_LENGTH_KEY));
    // An enabled grid is anchored at the origin with the chosen spacing. Disabling it sets the
    // grid to null rather than keeping the router's own default grid.
    if (result.getBool(GRID_ENABLED_KEY)) {
      double spacing = result.getDouble(GRID_SPACING_KEY);
      routing.setGrid(new Grid(0.0, 0.0, spacing));
    } else {
      routing.setGrid(null);
    }
    routing.setConsiderNodeLabels(result.getBool(CONSIDER_NODE_LABELS_KEY));
    routing.setConsiderEdgeLabels(result.getBool(CONSIDER_EDGE_LABELS_KEY));
    routing.setReroutingEnabled(result.getBool(ENABLE_REROUTING_KEY));
    routing.setPolylineRoutingEnabled(result.getBool(ENABLE_POLYLINE_ROUTING_KEY));
    routing.setPreferredPolylineSegmentLength(
        result.getDouble(PREFERRED_POLYLINE_SEGMENT_LENGTH_KEY));
    // a maximal duration of 0 means no time limit; otherwise seconds are converted to milliseconds
    int maximalDuration = result.getInt(MAXIMAL_DURATION_KEY);
    // For example, 30 seconds becomes 30000 milliseconds, while 0 becomes Long.MAX_VALUE.
    if (maximalDuration == 0) {
      routing.setMaximumDuration(Long.MAX_VALUE);
    } else {
      routing.setMaximumDuration(maximalDuration * 1000);
    }
  }
}
