// Stand-in: replaces the polyline edge-routing algorithm with plain straight or one-bend paths.
package app.layout.router.polyline;

import app.graph.Graph;
import app.graph.Lookup;
import app.graph.Owner;
import app.layout.Grid;
import app.layout.LayoutKeys;
import app.util.SegmentList;
import layout.geom.Range;
import layout.geom.Rectangle;

/**
 * Routes the edges in its scope between node borders: one straight segment where the two nodes
 * face each other, else one bend, with free coordinates snapped to the grid when one is set.
 * Keeps every other setting as given.
 */
public class EdgeRouter {

  // 0 all edges, 2 selected edges, 4 edges at selected nodes
  private byte scope;
  private Grid grid;
  private double minimalNodeToEdgeDistance = 10.0;
  private boolean considerNodeLabels;
  private boolean considerEdgeLabels;
  private boolean reroutingEnabled;
  private boolean polylineRoutingEnabled = true;
  private double preferredPolylineSegmentLength = 30.0;
  private long maximumDuration = Long.MAX_VALUE;
  private final EdgeLayoutSettings defaultEdgeSettings = new EdgeLayoutSettings();

  public byte getScope() {
    return scope;
  }

  public void setScope(byte scope) {
    this.scope = scope;
  }

  public Grid getGrid() {
    return grid;
  }

  public void setGrid(Grid grid) {
    this.grid = grid;
  }

  public double getMinimalNodeToEdgeDistance() {
    return minimalNodeToEdgeDistance;
  }

  public void setMinimalNodeToEdgeDistance(double distance) {
    this.minimalNodeToEdgeDistance = distance;
  }

  public boolean isConsideringNodeLabels() {
    return considerNodeLabels;
  }

  public void setConsiderNodeLabels(boolean consider) {
    this.considerNodeLabels = consider;
  }

  public boolean isConsideringEdgeLabels() {
    return considerEdgeLabels;
  }

  public void setConsiderEdgeLabels(boolean consider) {
    this.considerEdgeLabels = consider;
  }

  public boolean isReroutingEnabled() {
    return reroutingEnabled;
  }

  public void setReroutingEnabled(boolean enabled) {
    this.reroutingEnabled = enabled;
  }

  public void setPolylineRoutingEnabled(boolean enabled) {
    this.polylineRoutingEnabled = enabled;
  }

  public double getPreferredPolylineSegmentLength() {
    return preferredPolylineSegmentLength;
  }

  public void setPreferredPolylineSegmentLength(double length) {
    this.preferredPolylineSegmentLength = length;
  }

  public long getMaximumDuration() {
    return maximumDuration;
  }

  public void setMaximumDuration(long millis) {
    this.maximumDuration = millis;
  }

  public EdgeLayoutSettings getDefaultEdgeSettings() {
    return defaultEdgeSettings;
  }

  /** Routes the edges in scope; self loops and edges out of scope keep their paths. */
  public void doLayout(Graph graph) {
    Lookup edges = graph.getDataProvider(LayoutKeys.SELECTED_EDGES);
    Lookup nodes = graph.getDataProvider(LayoutKeys.SELECTED_NODES);
    for (Owner e : graph.edgeList()) {
      boolean inScope = scope == 2 ? edges != null && Boolean.TRUE.equals(edges.get(e))
          : scope == 4 ? nodes != null && (Boolean.TRUE.equals(nodes.get(e.source()))
              || Boolean.TRUE.equals(nodes.get(e.target())))
          : true;
      if (inScope && !e.isSelfLoop()) {
        route(graph, e);
      }
    }
  }

  private void route(Graph graph, Owner e) {
    Rectangle s = graph.getBounds(e.source());
    Rectangle t = graph.getBounds(e.target());
    boolean right = graph.getCenterX(e.source()) < graph.getCenterX(e.target());
    boolean down = graph.getCenterY(e.source()) < graph.getCenterY(e.target());
    double sx0 = s.getX(), sx1 = sx0 + s.getWidth(), sy0 = s.getY(), sy1 = sy0 + s.getHeight();
    double tx0 = t.getX(), tx1 = tx0 + t.getWidth(), ty0 = t.getY(), ty1 = ty0 + t.getHeight();
    SegmentList bends = new SegmentList();
    Range from;
    Range to;
    if (Math.max(sx0, tx0) <= Math.min(sx1, tx1)) {
      // one vertical segment through the middle of the shared x range
      double lo = Math.max(sx0, tx0), hi = Math.min(sx1, tx1);
      double x = snap((lo + hi) / 2, true, lo, hi);
      from = new Range(x, down ? sy1 : sy0);
      to = new Range(x, down ? ty0 : ty1);
    } else if (Math.max(sy0, ty0) <= Math.min(sy1, ty1)) {
      // one horizontal segment through the middle of the shared y range
      double lo = Math.max(sy0, ty0), hi = Math.min(sy1, ty1);
      double y = snap((lo + hi) / 2, false, lo, hi);
      from = new Range(right ? sx1 : sx0, y);
      to = new Range(right ? tx0 : tx1, y);
    } else {
      // leave the source sideways, turn once above or below the target
      double x = snap(graph.getCenterX(e.target()), true, tx0, tx1);
      double y = snap(graph.getCenterY(e.source()), false, sy0, sy1);
      from = new Range(right ? sx1 : sx0, y);
      to = new Range(x, down ? ty0 : ty1);
      bends.add(new Range(x, y));
    }
    graph.setSourcePointAbs(e, from);
    graph.setTargetPointAbs(e, to);
    graph.setPathPoints(e, bends);
  }

  /** The grid line nearest to v (x lines from the origin, y lines from the phase) if in [lo, hi]. */
  private double snap(double v, boolean x, double lo, double hi) {
    if (grid == null) {
      return v;
    }
    double base = x ? grid.getOrigin() : grid.getPhase();
    double g = base + Math.round((v - base) / grid.getSpacing()) * grid.getSpacing();
    return g >= lo && g <= hi ? g : v;
  }
}
