package layout.ports;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.graph.GraphVariable;
import app.graph.Lookup;
import app.graph.NodeMap;
import app.graph.Owner;
import layout.geom.Range;
import layout.geom.Rectangle;
import layout.graph.NodeWrapper;
import layout.graph.SortableList;
import layout.util.MapFactory;

/**
 * What one port-aware run keeps: the side chosen for each edge end, the end points the edges had
 * before the core layouter ran and, with the core enabled, the split edges and dummy nodes that
 * stand for the port ends while the core reroutes them.
 */
class LayoutState {

	/**
	 * Per original edge its ends as given, relative to the node centres; per split edge the
	 * absolute points its merge uses.
	 */
	private NodeMap sourcePoints = MapFactory.create(), targetPoints = MapFactory.create();

	/**
	 * A missing key means no side has been chosen for that end, as hasSourcePort reports.
	 */
	private final Map<Owner, Side> sourcePorts = new HashMap<>(), targetPorts = new HashMap<>();

	/**
	 * Every split edge made by applySide is in this set.
	 */
	private final Set<Owner> skipped = new HashSet<>();

	/** Per split edge the ends the core keeps: 1 source, 2 target. */
	private final NodeMap portLookup = MapFactory.create();

	private final SortableList splitEdges = new SortableList();

	/**
	 * Keyed by split edge; the value names the original edge and the end it carries.
	 */
	private final Map<Owner, EdgePair> pairs = new HashMap<>();

	private final NodeWrapper dummyNodes = new NodeWrapper();

	/** Per dummy node the node whose port it stands for. */
	private final Map<GraphVariable, GraphVariable> owners = new HashMap<>();

	/**
	 * Keeps the end points of edges (all edges of c when null) as they are now.
	 */
	LayoutState(Context c, Collection<Owner> edges) {
		// A null collection means every edge of c.
		for (Owner e : edges != null ? edges : c.edgeList()) {
			sourcePoints.set(e, PortAwareLayouter.getPortPointOf(e, c, true));
			targetPoints.set(e, PortAwareLayouter.getPortPointOf(e, c, false));
		}
	}

	void setSourcePort(Owner e, Side side) {
		sourcePorts.put(e, side);
	}

	void setTargetPort(Owner e, Side side) {
		targetPorts.put(e, side);
	}

	Side getSourcePort(Owner e) {
		return sourcePorts.get(e);
	}

	Side getTargetPort(Owner e) {
		return targetPorts.get(e);
	}

	boolean hasSourcePort(Owner e) {
		return sourcePorts.containsKey(e);
	}

	boolean hasTargetPort(Owner e) {
		return targetPorts.containsKey(e);
	}

	void markSkipped(Owner e) {
		skipped.add(e);
	}

	boolean isSkipped(Owner e) {
		return skipped.contains(e);
	}

	/**
	 * Drops e's sides and puts its ends back where they were given.
	 */
	void resetEdge(Owner e, Context c) {
		// Removing the sides makes hasSourcePort and hasTargetPort false again.
		sourcePorts.remove(e);
		targetPorts.remove(e);
		// Uses the points stored by the constructor for e.
		c.setSourcePoint(e, (Range) sourcePoints.get(e));
		c.setTargetPoint(e, (Range) targetPoints.get(e));
	}

	Lookup getPortLookup() {
		return portLookup;
	}

	SortableList getSplitEdges() {
		return splitEdges;
	}

	EdgePair getEdgePair(Owner e) {
		return pairs.get(e);
	}

	NodeWrapper getDummyNodes() {
		return dummyNodes;
	}

	/**
	 * The node a dummy node stands for; any other node itself.
	 */
	GraphVariable getOriginalNode(GraphVariable n) {
		// getOrDefault makes any node that is not a dummy map to itself.
		return owners.getOrDefault(n, n);
	}

	/**
	 * n when it is one of the layout's own nodes; null for a dummy node.
	 */
	static GraphVariable findNode(LayoutState state, GraphVariable n, Context c) {
		// Decides only by whether n was registered as a dummy in applySide.
		return state.owners.containsKey(n) ? null : n;
	}

	static NodeMap getSourcePointMap(LayoutState state) {
		return state.sourcePoints;
	}

	static NodeMap getTargetPointMap(LayoutState state) {
		return state.targetPoints;
	}

	/**
	 * p rounded to thousandths, the tolerance of the side tests, so that clipping noise does not
	 * reach the exact comparisons of the path splicing.
	 */
	static Range adjustRange(LayoutState state, Context c, Range p) {
		// Example: 12.34567 becomes 12.346.
		return new Range(Math.round(p.x * 1000) / 1000.0, Math.round(p.y * 1000) / 1000.0);
	}

	/**
	 * The side code (1 top, 2 bottom, 4 right, 8 left; 0 none) of the border of the original node
	 * that the port end of split edge e lies on.
	 */
	static int getPortSide(LayoutState state, Context c, Owner e, boolean start) {
		return sideOf(c.getBounds(start ? e.source() : e.target()), start ? c.getSourcePointAbs(e)
				: c.getTargetPointAbs(e));
	}

	private static int sideOf(Rectangle r, Range p) {
		// Top and bottom are tested before right and left, so a corner such as (x + width, y)
		// reports 1, not 4. The tolerance 0.001 matches the rounding of adjustRange.
		if (Math.abs(p.y - r.getY()) < 0.001) {
			return 1;
		}
		if (Math.abs(p.y - r.getY() - r.getHeight()) < 0.001) {
			return 2;
		}
		if (Math.abs(p.x - r.getX() - r.getWidth()) < 0.001) {
			return 4;
		}
		// 0 when the point lies on none of the four borders.
		return Math.abs(p.x - r.getX()) < 0.001 ? 8 : 0;
	}

	/**
	 * Moves e's end at n onto its stored side, starting from p, where the routed edge crosses n's
	 * border, and splits off a stub for the core to route: a split edge between the port and a
	 * dummy node one stub length (edgeLength) out from the port, lined up with p. The stub's outer
	 * end and e's other end are kept as the split edge's merge points.
	 */
	static void applySide(LayoutState state, Owner e, GraphVariable n, NodePlacement placement,
			Range p, Context c) {
		// For a self-loop n is both ends, and only the source end is handled.
		boolean start = n == e.source();
		if (start) {
			// The end is set to p first; the port is read back after applyPortPoint has moved it.
			c.setSourcePointAbs(e, p);
		} else {
			c.setTargetPointAbs(e, p);
		}
		PortAwareLayouter.applyPortPoint(e, n, start ? state.getSourcePort(e) : state.getTargetPort(e), c, start);
		Range port = start ? c.getSourcePointAbs(e) : c.getTargetPointAbs(e);
		double l = PortAwareLayouter.edgeLength(c, e.source(), e.target());
		// placement is a Rectangle, so the same border tests apply.
		int side = sideOf(placement, port);
		// The stub leaves the port straight out from its side by l and keeps p's coordinate along
		// the border. Example: side 1, port (40, 100), p.x 42, l 20 gives out (42, 80). Side 0
		// gives out = port, a stub of no length.
		Range out = side == 1 ? new Range(p.x, port.y - l) : side == 2 ? new Range(p.x, port.y + l)
				: side == 4 ? new Range(port.x + l, p.y) : side == 8 ? new Range(port.x - l, p.y) : port;
		// A split edge made earlier at e's other end now merges onto this port.
		for (Map.Entry<Owner, EdgePair> other : state.pairs.entrySet()) {
			if (EdgePair.getOriginalEdge(other.getValue()) == e) {
				(start ? state.sourcePoints : state.targetPoints).set(other.getKey(), port);
			}
		}
		// The dummy node is the stub's outer end.
		GraphVariable d = c.createVariable();
		c.setLocation(d, out.x, out.y);
		// The owners entry makes getOriginalNode give n and findNode give null for d.
		state.owners.put(d, n);
		state.dummyNodes.add(d);
		// The split edge keeps e's direction: out of n at the source end, into n at the target
		// end.
		Owner split = start ? c.addEdge(n, d) : c.addEdge(d, n);
		if (start) {
			// Only the port end is set on the split edge. Its stored merge points are out on the
			// port side and e's current far end on the other.
			c.setSourcePointAbs(split, port);
			state.sourcePoints.set(split, out);
			state.targetPoints.set(split, c.getTargetPointAbs(e));
		} else {
			c.setTargetPointAbs(split, port);
			state.targetPoints.set(split, out);
			state.sourcePoints.set(split, c.getSourcePointAbs(e));
		}
		// The values follow portLookup: 1 for a source end, 2 for a target end.
		state.portLookup.set(split, start ? 1 : 2);
		state.pairs.put(split, new EdgePair(e, start));
		state.splitEdges.add(split);
		// So isSkipped is true for every split edge.
		state.markSkipped(split);
	}

	/**
	 * Lets go of everything the run kept.
	 */
	static void release(LayoutState state) {
		// The point maps are replaced, not cleared, so maps returned earlier by getSourcePointMap
		// or getTargetPointMap keep their entries.
		state.sourcePoints = MapFactory.create();
		state.targetPoints = MapFactory.create();
		// The final collections are cleared in place, so lists returned earlier by getSplitEdges
		// or getDummyNodes empty too.
		state.sourcePorts.clear();
		state.targetPorts.clear();
		state.skipped.clear();
		state.splitEdges.clear();
		state.pairs.clear();
		state.dummyNodes.clear();
		state.owners.clear();
	}
}
