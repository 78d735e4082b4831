package layout.ports;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.graph.ConstraintGraph;
import app.graph.GraphVariable;
import app.graph.Owner;
import app.util.SegmentList;
import layout.geom.Dimension;
import layout.geom.Range;
import layout.geom.Rectangle;
import layout.geom.Route;
import layout.graph.GraphIterator;
import layout.graph.VariableIterator;

/**
 * The layout graph: a graph whose nodes have bounds and whose edges have end points and bends.
 * End points are kept relative to the center of their node; bends are absolute.
 */
public class Context extends ConstraintGraph {

    /** Never set: the guarded branches stay off. */
    static boolean debug;

    /**
     * Per node x, y, width, height; created as zeros on first access.
     */
    private final Map<GraphVariable, double[]> bounds = new HashMap<>();
    private final Map<Owner, Range> sourcePoints = new HashMap<>();
    private final Map<Owner, Range> targetPoints = new HashMap<>();
    private final Map<Owner, SegmentList> paths = new HashMap<>();

    public GraphIterator nodes() {
        return new GraphIterator(nodeList());
    }

    public VariableIterator edges() {
        return new VariableIterator(edgeList());
    }

    private double[] box(GraphVariable n) {
        // Any read also creates the record, so an unknown node reads as zero size at the origin.
        return bounds.computeIfAbsent(n, k -> new double[4]);
    }

    /**
     * Moves n so that its upper left corner is at (x, y).
     */
    public void setLocation(GraphVariable n, double x, double y) {
        box(n)[0] = x;
        box(n)[1] = y;
    }

    public void setSize(GraphVariable n, double width, double height) {
        box(n)[2] = width;
        box(n)[3] = height;
    }

    /** The x of the upper left corner of n. */
    public double getX(GraphVariable n) {
        return box(n)[0];
    }

    /** The y of the upper left corner of n. */
    public double getY(GraphVariable n) {
        return box(n)[1];
    }

    public double getCenterX(GraphVariable n) {
        // x plus half the width: x 10 and width 40 give 30.
        return box(n)[0] + box(n)[2] / 2;
    }

    public double getCenterY(GraphVariable n) {
        return box(n)[1] + box(n)[3] / 2;
    }

    public Dimension getSize(GraphVariable n) {
        return new Dimension(box(n)[2], box(n)[3]);
    }

    public Rectangle getBounds(GraphVariable n) {
        double[] b = box(n);
        return new Rectangle(b[0], b[1], b[2], b[3]);
    }

    /** The source end of e, relative to the center of its source node. */
    public Range getSourcePoint(Owner e) {
        // A missing end point is the node's center; a new Range on each call.
        return sourcePoints.getOrDefault(e, new Range(0, 0));
    }

    public void setSourcePoint(Owner e, Range p) {
        sourcePoints.put(e, p);
    }

    /** The target end of e, relative to the center of its target node. */
    public Range getTargetPoint(Owner e) {
        return targetPoints.getOrDefault(e, new Range(0, 0));
    }

    public void setTargetPoint(Owner e, Range p) {
        targetPoints.put(e, p);
    }

    public Range getSourcePointAbs(Owner e) {
        Range p = getSourcePoint(e);
        // Relative to absolute: center (50, 30) plus relative (10, 0) gives (60, 30).
        return new Range(getCenterX(e.source()) + p.x, getCenterY(e.source()) + p.y);
    }

    public void setSourcePointAbs(Owner e, Range p) {
        // Uses the node's current center, so place the node first; moving it later carries the end
        // point along.
        setSourcePoint(e, new Range(p.x - getCenterX(e.source()), p.y - getCenterY(e.source())));
    }

    public Range getTargetPointAbs(Owner e) {
        Range p = getTargetPoint(e);
        return new Range(getCenterX(e.target()) + p.x, getCenterY(e.target()) + p.y);
    }

    public void setTargetPointAbs(Owner e, Range p) {
        setTargetPoint(e, new Range(p.x - getCenterX(e.target()), p.y - getCenterY(e.target())));
    }

    /**
     * @return a copy of the bends of e, from source to target
     */
    public SegmentList getPathPoints(Owner e) {
        SegmentList path = paths.get(e);
        // Always a copy, so changing it leaves the edge's bends alone.
        return path == null ? new SegmentList() : new SegmentList(path);
    }

    public void setPathPoints(Owner e, SegmentList points) {
        // Stores a copy; later changes to points do not reach the edge.
        paths.put(e, new SegmentList(points));
    }

    /**
     * The bounds of n: its upper left corner and its size.
     */
    public b.layout.Bounds boundsOf(GraphVariable n) {
        double[] b = box(n);
        return new b.layout.Bounds(b[0], b[1], b[2], b[3]);
    }

    // Members for the layered placement helpers (app.layout2). The range of an edge is its end
    // point at the target, its edge range the end point at the source.

    /** The x offset of n: the x of its center. */
    public double getOffset(GraphVariable n) {
        return getCenterX(n);
    }

    /** Gives n its bounds record (zero size at the origin) if it has none yet. */
    public void prepare(GraphVariable n) {
        // Called only to create the record as a side effect.
        box(n);
    }

    public Range rangeOf(Owner e) {
        return getTargetPoint(e);
    }

    public void setRange(Owner e, Range p) {
        setTargetPoint(e, p);
    }

    public Range edgeRangeOf(Owner e) {
        return getSourcePoint(e);
    }

    public void setEdgeRange(Owner e, Range p) {
        setSourcePoint(e, p);
    }

    /**
     * The polyline of e in absolute coordinates: source end, bends, target end.
     */
    public EdgePath getEdgePath(Owner e) {
        List<Range> points = new ArrayList<>();
        points.add(getSourcePointAbs(e));
        // Bends must be Range values; anything else fails the cast.
        for (Object p : getPathPoints(e)) {
            points.add((Range) p);
        }
        points.add(getTargetPointAbs(e));
        // Built fresh on each call from the current node boxes and end points.
        return new EdgePath(points);
    }

    public Route getRoute(Owner e) {
        return getEdgePath(e);
    }

    /**
     * The end points of the edge owner: upper() its source end, lower() its target end.
     */
    public EdgePath port(Object owner) {
        // owner must be an Owner; another type throws ClassCastException.
        return getEdgePath((Owner) owner);
    }

    /**
     * The box n has now.
     */
    public NodePlacement getNodePlacement(GraphVariable n) {
        double[] b = box(n);
        // A snapshot: later moves of n do not change it.
        return new NodePlacement(b[0], b[1], b[2], b[3]);
    }

    /**
     * The shape routes are clipped at: the box n has now.
     */
    public NodePlacement getNodeShape(GraphVariable n) {
        return getNodePlacement(n);
    }
}
