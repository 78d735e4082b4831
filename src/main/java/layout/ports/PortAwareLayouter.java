/*
 * Places edge ends on node sides according to port constraints set as context properties. doLayout
 * first runs the core layouter, then for each node sorts its edges by where their routes cross the
 * node border and asks a PortAssignment for a Side for each edge end, storing the results in a
 * LayoutState. With the core enabled, the recorded ports are turned into fixed border positions,
 * the core layouter reruns on the skipped edges, and split edges are merged back into their
 * originals. Otherwise each recorded Side is written straight onto the edge as its source or
 * target point. The state is released at the end.
 */
package layout.ports;

import layout.geom.Dimension;
import layout.geom.Range;
import layout.geom.Rectangle;
import layout.geom.Route;
import layout.geom.Segment;
import layout.geom.SegmentIterator;
import layout.graph.GraphIterator;
import app.graph.GraphVariable;
import app.collect.ListCell;
import app.graph.Lookup;
import app.graph.NodeMap;
import layout.graph.NodeWrapper;
import app.graph.Owner;
import app.util.SegmentList;
import layout.graph.SortableList;
import layout.graph.VariableIterator;
import layout.ports.routing.RouteCoreLayouter;
import layout.util.MapFactory;
import layout.util.NodeHider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PortAwareLayouter extends AbstractLayouter {
	/**
	 * Used only by distanceBetween to scale a distance between bounds.
	 */
	private static final double sqrt2 = Math.sqrt(2);

	private static final double epsilon = 0.001;

	private static final double portMargin = 50;

	/**
	 * Layouter rerun by runCoreLayouterOn; when it is null, that step does nothing.
	 */
	private CoreLayouter coreLayouter = new RouteCoreLayouter();

	/**
	 * Property key that runCoreLayouterOn points at the state's port lookup while the core
	 * layouter runs.
	 */
	private Object layoutKey = RouteCoreLayouter.LAYOUT_KEY;

	/**
	 * False by default, so doLayout writes the recorded ports directly onto the edges instead of
	 * running the fix, rerun and merge sequence.
	 */
	private boolean coreEnabled = false;

	public PortAwareLayouter() {
		this(null);
	}

	/**
	 * f goes to the superclass constructor; the no-argument form passes null.
	 */
	public PortAwareLayouter(CoreLayouter f) {
		super(f);
	}

	public boolean canLayout(Context c) {
		return canLayoutCore(c);
	}

	public void doLayout(Context c) {
		boolean compiledOut = Context.debug;
		// Without any port constraints only the core layouter runs.
		if (c.getProperty(NodeConstraint.KEY) == null && c.getProperty(Side.PRIMARY) == null
				&& c.getProperty(Side.SECONDARY) == null && c.getProperty(EdgeKey.SOURCE) == null
				&& c.getProperty(EdgeKey.TARGET) == null) {
			runCoreLayouter(c);
			if (!compiledOut) {
				return;
			}
		}
		// From here on at least one port property is set; the state collects the chosen Side for
		// each edge end and is released at the end of doLayout.
		LayoutState state = new LayoutState(c, null);
		// Edges need routes before sortNodePorts can measure where they cross each node's border.
		runCoreLayouter(c);
		GraphIterator iter = c.nodes();
		nodes: while (true) {
			VariableIterator edgeCursor;
			assign: {
				if (iter.ok()) {
					GraphVariable current = iter.node();
					node: while (true) {
						GraphVariable n = current;
						// Every edge end at n is resolved against this one assignment, in the
						// border order produced by sortNodePorts.
						PortAssignment assignment = createPortAssignment(c
								.getProperty(NodeConstraint.KEY), n);
						edgeCursor = sortNodePorts(n, c).edgeCursor();
						if (compiledOut) {
							break assign;
						}
						VariableIterator ei = edgeCursor;
						while (ei.ok()) {
							Owner e = ei.edge();
							current = e.source();
							if (compiledOut) {
								continue node;
							}
							boolean source = current == n;
							Side constraint = getPortConstraint(e, c, assignment, source,
									state);
							if (constraint != null) {
								if (source) {
									state.setSourcePort(e, constraint);
									if (compiledOut) {
										state.setTargetPort(e, constraint);
									}
								} else {
									state.setTargetPort(e, constraint);
								}
							}
							// A self-loop has both ends at n; the branch above handled the source
							// end because source == n, so the target end is resolved here
							// separately.
							if (e.isSelfLoop()) {
								Side loopConstraint = getPortConstraint(e, c, assignment, false,
										state);
								if (loopConstraint != null) {
									state.setTargetPort(e, loopConstraint);
								}
							}
							ei.next();
							if (compiledOut) {
								break;
							}
						}
						iter.next();
						if (compiledOut) {
							break;
						}
						continue nodes;
					}
				}
				// With the core enabled, ports become fixed geometry, the core reruns, split edges
				// are merged, and a FinishingLayouter pass follows; the break then skips the
				// direct port application below.
				if (isCoreEnabled()) {
					fixEdgePorts(c, state);
					runCoreLayouterOn(c, state);
					finalizeEdgePaths(c, state);
					new FinishingLayouter().doLayout(c);
					if (!compiledOut) {
						break;
					}
				}
				// Otherwise the graph's edges are walked and their recorded source and target
				// Sides are written as endpoint offsets by applyPort.
				edgeCursor = c.edges();
			}
			VariableIterator edges = edgeCursor;
			while (edges.ok()) {
				Owner e = edges.edge();
				Side sPorts = state.getSourcePort(e);
				if (compiledOut) {
					return;
				}
				if (sPorts != null) {
					applyPort(e, e.source(), sPorts, c, true);
				}
				Side tPorts = state.getTargetPort(e);
				if (tPorts != null) {
					applyPort(e, e.target(), tPorts, c, false);
				}
				edges.next();
				if (compiledOut) {
					break;
				}
			}
			break;
		}
		// Reached on both the core path and the direct path.
		LayoutState.release(state);
	}

	/**
	 * For each node that has an original in the state, turns recorded ports into positions on the
	 * border. The edge path is clipped against both end shapes, and the first point (at the
	 * source) or the last point (at the target) goes through adjustRange to applySide.
	 */
	private static void fixEdgePorts(Context c, LayoutState state) {
		boolean compiledOut = Context.debug;
		GraphIterator iter = new NodeWrapper(c.nodes())
				.nodeCursor();
		while (true) {
			boolean flag = iter.ok();
			node: while (true) {
				if (flag) {
					GraphVariable n = iter.node();
					// Nodes with no original in the state are passed over.
					GraphVariable oldNode = LayoutState.findNode(state, n, c);
					if (oldNode != null) {
						NodePlacement nPlacement = c.getNodePlacement(oldNode);
						VariableIterator ei = new SortableList(n.edges()).edgeCursor();
						do {
							if (!ei.ok()) {
								break;
							}
							Owner e = ei.edge();
							flag = e.isSelfLoop();
							if (compiledOut) {
								continue node;
							}
							edge: {
								// Self-loops and edges between intersecting bounds are marked
								// skipped, so runCoreLayouterOn leaves them visible to the core
								// layouter.
								if (flag
										|| Rectangle.intersects(c.getBounds(e.source()),
												c.getBounds(e.target()))) {
									state.markSkipped(e);
									if (!compiledOut) {
										break edge;
									}
								}
								EdgePath ep = c.getEdgePath(e);
								if (n.equals(e.source()) && state.hasSourcePort(e)
										&& !state.isSkipped(e)) {
									// Clip the route at the node to find where the edge leaves it.
									Route route = RouteUtil.clip(ep, nPlacement, c
											.getNodeShape(e.target()));
									Range exitPoint = route.pointCount() > 0 ? route.firstPoint()
											: null;
									// An empty clip gives no exit point, so the edge is marked
									// skipped and reset instead of being given a port.
									if (exitPoint == null) {
										state.markSkipped(e);
										state.resetEdge(e, c);
										if (!compiledOut) {
											break edge;
										}
									}
									LayoutState.applySide(state, e, n, nPlacement,
											LayoutState.adjustRange(state, c, exitPoint), c);
									if (!compiledOut) {
										break edge;
									}
								}
								// Mirror case for the target end: the clip runs from the source
								// shape to this node's placement, and its last point is where the
								// edge enters.
								if (e.target().equals(n) && state.hasTargetPort(e) && !state.isSkipped(e)) {
									Route route = RouteUtil.clip(ep, c.getNodeShape(e
											.source()), nPlacement);
									Range entryPoint = route.pointCount() > 0 ? route.lastPoint()
											: null;
									if (entryPoint == null) {
										state.markSkipped(e);
										state.resetEdge(e, c);
										if (compiledOut) {
											LayoutState.applySide(state, e, n, nPlacement,
													LayoutState.adjustRange(state, c, entryPoint), c);
										}
									} else {
										LayoutState.applySide(state, e, n, nPlacement,
												LayoutState.adjustRange(state, c, entryPoint), c);
									}
								}
							}
							ei.next();
						} while (!compiledOut);
					}
					iter.next();
					if (!compiledOut) {
						break;
					}
				}
				return;
			}
		}
	}

	/**
	 * Reruns the core layouter with the non-skipped edges hidden, so only the skipped edges and
	 * the nodes are laid out. During the run the layout key points at the state's port lookup.
	 * Afterwards the earlier lookup is restored, or the key is removed if there was none, and the
	 * hidden edges are shown again.
	 */
	private void runCoreLayouterOn(Context c, LayoutState state) {
		boolean compiledOut = Context.debug;
		CoreLayouter coreLayouter = getCoreLayouter();
		if (coreLayouter == null) {
			return;
		}
		NodeHider hiddenEdges = new NodeHider(c);
		VariableIterator edgeCursor = c.edges();
		while (edgeCursor.ok()) {
			Owner e = edgeCursor.edge();
			if (!state.isSkipped(e)) {
				hiddenEdges.hide(e);
			}
			edgeCursor.next();
			if (compiledOut) {
				break;
			}
		}
		Lookup originalLookup = null;
		Object key = getLayoutKey();
		if (key != null) {
			originalLookup = c.getProperty(key);
			c.setProperty(key, state.getPortLookup());
		}
		coreLayouter.doLayout(c);
		if (originalLookup != null) {
			c.setProperty(key, originalLookup);
			if (compiledOut) {
				c.removeProperty(key);
			}
		} else {
			c.removeProperty(key);
		}
		hiddenEdges.unhideAll();
	}

	/**
	 * Merges each split edge back into the original edge recorded in its EdgePair. It then deletes
	 * the split edge, and once all split edges are gone it removes the state's dummy nodes.
	 */
	private static void finalizeEdgePaths(Context c, LayoutState state) {
		boolean compiledOut = Context.debug;
		VariableIterator iter = state.getSplitEdges().edgeCursor();
		LayoutState current;
		while (true) {
			if (iter.ok()) {
				Owner e = iter.edge();
				EdgePair pair = state.getEdgePair(e);
				boolean startBend = EdgePair.isAtSource(pair);
				Owner oldEdge = EdgePair.getOriginalEdge(pair);

				SegmentList path = c.getPathPoints(oldEdge);
				SegmentList portPath = c.getPathPoints(e);

				// ci is the port side of the split. Points stored in the state's maps take
				// precedence over the split edge's own absolute endpoints.
				int ci = LayoutState.getPortSide(state, c, e, startBend);
				Range srcPoint = (Range) LayoutState.getSourcePointMap(state).get(e);
				current = state;
				if (compiledOut) {
					break;
				}
				Range tarPoint = (Range) LayoutState.getTargetPointMap(current).get(e);
				Range srcView = srcPoint != null ? srcPoint : c.getSourcePointAbs(e);
				Range tarView = tarPoint != null ? tarPoint : c.getTargetPointAbs(e);
				apply: {
					// At the source, the port path is prepended after the bend is added. Reversing
					// it and then inserting each point at index 0 keeps its order, so [a, b, c]
					// ends up as a, b, c at the front.
					if (startBend) {
						// Remove inserted points and apply to edge path.
						path.removeAll(collectPointsInNode(c, oldEdge, oldEdge
								.source(), state));
						addEdgeSegment(srcView, path, portPath, c.getTargetPointAbs(oldEdge),
								ci, true);
						portPath.reverse();
						Iterator iter2 = portPath.iterator();
						while (true) {
							if (iter2.hasNext()) {
								path.add(0, iter2.next());
								if (!compiledOut) {
									if (!compiledOut) {
										continue;
									}
									c.setPathPoints(oldEdge, path);
									c.setTargetPointAbs(oldEdge, tarView);
								}
							} else {
								c.setPathPoints(oldEdge, path);
								c.setTargetPointAbs(oldEdge, tarView);
							}
							if (compiledOut) {
								break;
							}
							break apply;
						}
					}
					// Remove inserted points and apply to edge path.
					path.removeAll(collectPointsInNode(c, oldEdge, oldEdge
							.target(), state));
					addEdgeSegment(tarView, path, portPath, c.getSourcePointAbs(oldEdge),
							ci, false);
					// At the target, the port path is simply appended after the bend.
					path.addAll(portPath);
					c.setPathPoints(oldEdge, path);
					c.setSourcePointAbs(oldEdge, srcView);
				}
				// The split edge is removed only after its points have been copied into the
				// original edge.
				c.removeEdge(e);
				iter.next();
				if (!compiledOut) {
					continue;
				}
			}
			current = state;
			break;
		}
		GraphIterator nodes = current.getDummyNodes().nodeCursor();
		while (nodes.ok()) {
			c.removeNode(nodes.node());
			nodes.next();
			if (compiledOut) {
				break;
			}
		}
	}

	/**
	 * Returns the relative, not absolute, end point; start selects the source end.
	 */
	private static Range getEndPoint(Owner e, Context c, boolean start) {
		return start ? c.getSourcePoint(e) : c.getTargetPoint(e);

	}

	/**
	 * Joins point to path where the port path segments begin. With start, both lists are reversed
	 * so the joint is always at the end of path and the front of segments, and they are reversed
	 * back before returning.
	 */
	private static void addEdgeSegment(Range point, SegmentList path,
			SegmentList segments, Range next, int ci, boolean start) {
		boolean compiledOut = Context.debug;
		// Special case: No path points
		if (segments.isEmpty()) {
			if (start) {
				path.add(0, point);
				if (!compiledOut) {
					return;
				}
			}
			path.add(point);
			return;
		}

		if (start) {
			path.reverse();
			segments.reverse();
		}

		// Cut the segments at the position of the point
		insertBendPoint(point, segments, ci);

		// adjacent is the first port-path point after insertBendPoint; candidate is the last path
		// point, or point itself when path is empty.
		Range adjacent = (Range) segments.first();
		Range candidate = path.isEmpty() ? point : (Range) path
				.last();
		done: {
			append: {
				// Three outcomes: if point is not past adjacent on side ci, it is just appended.
				// If it is past adjacent and lies on one line with candidate and adjacent, nothing
				// is added. If it is past but not aligned, path is rebuilt with bends and then
				// point is appended.
				if (isOutside(adjacent, point, ci)) {
					if (!isAligned(point, adjacent, candidate, ci)) {
						// Replace the adjacent segment point by a recomputed bend
						// and drop path points that lie before it.
						List remove = new ArrayList();
						List create = new ArrayList();

						collect: {
							if (path.isEmpty()) {
								// Special case: If there are no previous points
								// then the point is removed.
								segments.remove(adjacent);
								create.add(computeBendPoint(adjacent, candidate, next, ci));
								if (!compiledOut) {
									break collect;
								}
							}
							// prev starts as the first path point if that point is before
							// adjacent, and as next otherwise. Each later point before adjacent
							// marks the old prev for removal, and a point within adjacent replaces
							// adjacent with a bend on the line from prev to that point.
							Range prev = null;
							for (Range pt : (Iterable<Range>) path) {
								if (compiledOut) {
									break done;
								}
								if (prev == null) {
									if (isBefore(pt, adjacent, ci)) {
										prev = pt;
										if (!compiledOut) {
											continue;
										}
									}
									prev = next;
									if (!compiledOut) {
										continue;
									}
								}
								if (isBefore(pt, adjacent, ci)) {
									remove.add(prev);
									prev = pt;
									if (!compiledOut) {
										continue;
									}
								}
								if (isWithin(pt, adjacent, ci)) {
									segments.remove(adjacent);
									create.add(computeBendPoint(adjacent, prev,
											pt, ci));
									if (compiledOut) {
										break;
									}
								}
							}
						}
						// New bends are appended to path first, then the collected earlier points
						// are removed.
						Iterator iter = create.iterator();
						update: while (true) {
							if (iter.hasNext()) {
								path.add(iter.next());
								if (!compiledOut) {
									if (!compiledOut) {
										continue;
									}
									iter = remove.iterator();
								}
							} else {
								iter = remove.iterator();
							}
							do {
								if (!iter.hasNext()) {
									break update;
								}
								path.remove(iter.next());
								if (compiledOut) {
									return;
								}
							} while (!compiledOut);
							break append;
						}
					}
					break done;
				}
			}
			path.add(point);
		}
		if (start) {
			path.reverse();
			segments.reverse();
		}
	}

	/**
	 * True when point is past adjacent on side ci: smaller y for 1, greater y for 2, greater x for
	 * 4, smaller x for 8. For example, with ci 1, an adjacent y of 10 and a point y of 4, it
	 * returns true.
	 */
	private static boolean isOutside(Range adjacent, Range point, int ci) {
		return ((ci == 1 && point.getY() < adjacent.getY())
				|| (ci == 2 && point.getY() > adjacent.getY())
				|| (ci == 4 && point.getX() > adjacent.getX()) || (ci == 8 && point
				.getX() < adjacent.getX()));
	}

	/**
	 * Sides 1 and 2 need one shared x, sides 4 and 8 one shared y; exact double equality means
	 * rounding differences count as not aligned.
	 */
	private static boolean isAligned(Range point, Range adjacent,
			Range candidate, int ci) {
		return (((ci == 1 || ci == 2) && adjacent.getX() == candidate.getX() && candidate
				.getX() == point.getX())
				|| ((ci == 4 || ci == 8)
						&& adjacent.getY() == candidate.getY() && candidate.getY() == point
						.getY()));
	}

	/**
	 * pt is before adjacent with smaller y for 1, greater y for 2, smaller x for 4, and greater x
	 * for 8.
	 */
	private static boolean isBefore(Range pt, Range adjacent, int ci) {
		return ((ci == 1 && pt.getY() < adjacent.getY())
				|| (ci == 2 && pt.getY() > adjacent.getY()) || (ci == 4 && pt.getX() < adjacent.getX()) || (ci == 8 && pt
				.getX() > adjacent.getX()));
	}

	/**
	 * The strict opposite of isBefore, so a point level with adjacent is neither before nor
	 * within.
	 */
	private static boolean isWithin(Range pt, Range adjacent, int ci) {
		return ((ci == 1 && pt.getY() > adjacent.getY())
				|| (ci == 2 && pt.getY() < adjacent.getY()) || (ci == 4 && pt.getX() > adjacent.getX()) || (ci == 8 && pt
				.getX() < adjacent.getX()));
	}

	/**
	 * Finds the point on the line through previous and next that shares point's x (sides 4 and 8)
	 * or point's y (sides 1 and 2). With previous (0,0) and next (10,20), m is 2. Point x 5 gives
	 * y 0 + 2*5 - 0 = 10, and point y 10 gives x (10 - 0 + 0) / 2 = 5. Both results are (5,10).
	 */
	private static Range computeBendPoint(Range point, Range previous,
			Range next, int ci) {
		if (ci != 1 && ci != 2) {
			if (next.getY() != previous.getY()) {
				double m = (next.getY() - previous.getY())
						/ (next.getX() - previous.getX());
				double y = previous.y + m * point.x - m
						* previous.x;
				return new Range(point.x, y);
			}
			// horizontal
			return new Range(point.x, next.getY());
		}
		if (next.getX() != previous.getX()) {
			double m = (next.getY() - previous.getY())
					/ (next.getX() - previous.getX());
			double x = (point.y - previous.y + m * previous.x)
					/ m;
			return new Range(x, point.y);
		}
		// vertical
		return new Range(next.getX(), point.y);
	}

	/**
	 * Finds the first point of segments past point: greater y for 1, smaller y for 2, smaller x for
	 * 4, greater x for 8. Points up to that match are kept and later ones removed. Index 0 gets a
	 * bend with point's x and the match's y for 1 and 2, or the match's x and point's y for 4 and
	 * 8. Without a match segments is unchanged.
	 */
	private static void insertBendPoint(Range point, SegmentList segments, int ci) {
		boolean compiledOut = Context.debug;
		// Points after the match are gathered here and removed after the walk, so the cells being
		// followed do not change mid-walk.
		SegmentList rem = new SegmentList();
		Range newPoint = null;
		boolean found = false;
		ListCell cell = segments.firstCell();
		boolean wasFound;
		while (true) {
			if (cell != null) {
				Range current = (Range) cell.getValue();
				wasFound = found;
				if (compiledOut) {
					break;
				}
				check: {
					if (wasFound) {
						rem.add(current);
						if (!compiledOut) {
							break check;
						}
					}

					if ((ci == 1 && current.getY() > point.getY())
							|| (ci == 2 && current.getY() < point.getY())) {
						newPoint = new Range(point.x, current.y);
						found = true;
						if (!compiledOut) {
							break check;
						}
					}

					if ((ci == 8 && current.getX() > point.getX())
							|| (ci == 4 && current.getX() < point.getX())) {
						newPoint = new Range(current.x, point.y);
						found = true;
					}
				}
				cell = cell.succ();
				if (!compiledOut) {
					continue;
				}
			}
			wasFound = found;
			break;
		}
		if (wasFound) {
			for (Range pt : (Iterable<Range>) rem) {
				segments.remove(pt);
				if (compiledOut) {
					return;
				}
				if (compiledOut) {
					break;
				}
			}
			segments.add(0, newPoint);
		}
	}

	/**
	 * Lists the points on e's path that lie inside the bounds of n's original node, so the caller
	 * can strip them before joining the port path.
	 */
	private static List collectPointsInNode(Context c, Owner e, GraphVariable n, LayoutState state) {
		boolean compiledOut = Context.debug;
		List inside = new ArrayList();
		Rectangle bounds = c
				.getBounds(state.getOriginalNode(n));
		Iterator iter = c.getPathPoints(e).iterator();
		while (iter.hasNext()) {
			Range point = (Range) iter.next();
			if (!bounds.contains(point)) {
				continue;
			}
			inside.add(point);
			if (compiledOut) {
				break;
			}
		}
		return inside;
	}

	/**
	 * Takes half the bounds distance and divides it by sqrt2; a distance of 10 gives about 3.54.
	 */
	private static double distanceBetween(Context c, GraphVariable n1, GraphVariable n2) {
		return Geometry.distance(c.getBounds(n1), c
				.getBounds(n2)) * 0.5 / sqrt2;
	}

	/**
	 * Null options give no constraint, and non-fixed options go to Side.create. Fixed options
	 * become a Side at a concrete point: the one in the state's source or target point map for e
	 * if present, otherwise the edge's relative end point.
	 */
	private static Side computePortConstraint(Options co, Context ctx, Owner e,
			boolean primary, LayoutState state) {
		if (co == null) {
			return null;
		}
		if (co.isFixed()) {
			NodeMap portMap = primary ? LayoutState.getSourcePointMap(state)
					: LayoutState.getTargetPointMap(state);
			Range point = null;
			if (portMap.get(e) != null) {
				point = ((Range) portMap.get(e));

				if (Context.debug) {
					point = primary ? ctx.getSourcePoint(e) : ctx
							.getTargetPoint(e);
				}
			} else {
				point = primary ? ctx.getSourcePoint(e) : ctx
						.getTargetPoint(e);
			}
			return Side.createAt(point.getX(), point.getY(), co
					.getSide());
		}
		return Side.create(co);
	}

	/**
	 * Maps each edge of n to where it crosses n's border, then returns a copy of n's edges sorted
	 * by NodePortComparator over those points.
	 */
	private SortableList sortNodePorts(GraphVariable n, Context c) {
		boolean compiledOut = Context.debug;
		NodeMap ports = MapFactory.create();
		VariableIterator ei = n.edges();
		while (ei.ok()) {
			Owner e = ei.edge();
			ports.set(e, getPortPoint(e, c, e
					.source() == n));
			ei.next();
			if (compiledOut) {
				break;
			}
		}
		SortableList edges = new SortableList(n.edges());
		edges.sort(new NodePortComparator(c.getBounds(n),
				ports, null));
		return edges;
	}

	/**
	 * For the target end the route is reversed, so both ends are searched starting from their
	 * node.
	 */
	private static Range getPortPoint(Owner e, Context c, boolean src) {
		boolean compiledOut = Context.debug;
		Route route = src ? c.getRoute(e) : c.getRoute(e).reversed();
		Rectangle node = src ? c.getBounds(e.source()) : c
				.getBounds(e.target());

		// Corners go clockwise from (x,y). The first route segment touching the bounds decides,
		// and within it the sides n1-n2, n2-n3, n3-n4, n4-n1 are tried in that order, with the
		// first hit returned.
		Range n1 = new Range(node.getX(), node.getY());
		Range n2 = new Range(node.getX() + node.getWidth(), node.getY());
		Range n3 = new Range(node.getX() + node.getWidth(), node.getY() + node.getHeight());
		Range n4 = new Range(node.getX(), node.getY() + node.getHeight());

		SegmentIterator iter = route.segments();
		while (iter.ok()) {
			Segment s = iter.segment();
			if (s.intersects(node)) {
				Range p1 = intersectSegment(s, new Segment(n1, n2));
				if (p1 != null) {
					return p1;
				}
				Range p2 = intersectSegment(s, new Segment(n2, n3));
				if (p2 != null) {
					return p2;
				}
				Range p3 = intersectSegment(s, new Segment(n3, n4));
				if (p3 != null) {
					return p3;
				}
				Range p4 = intersectSegment(s, new Segment(n4, n1));
				if (p4 != null) {
					return p4;
				}
			}
			iter.next();
			if (compiledOut) {
				break;
			}
		}
		// Returned when no segment reaches a side of the bounds.
		return null;
	}

	/**
	 * An endpoint of s1 lying on s2 is preferred over the computed crossing, which covers a route
	 * that starts or ends exactly on the border.
	 */
	private static Range intersectSegment(Segment s1, Segment s2) {
		Range p1 = s1.getStart();
		if (s2.contains(p1)) {
			return p1;
		}
		Range p2 = s1.getEnd();
		if (s2.contains(p2)) {
			return p2;
		}
		return Segment.intersection(s1, s2);
	}

	private static Side getPortConstraint(Owner e, Context c,
			PortAssignment portAssignment, boolean src, LayoutState state) {
		return PortAssignment.resolveSide(portAssignment, e, src, c, state);
	}

	/**
	 * A fixed Side sets the point outright. A side code moves one coordinate to half the node
	 * size, measured from the center. For example, on a 40x20 node, side 1 turns (5,3) into
	 * (5,-10), and side 4 turns it into (20,3).
	 */
	private static void applyPort(Owner e, GraphVariable n, Side cn,
			Context c, boolean start) {
		boolean compiledOut = Context.debug;
		if (cn == null) {
			return;
		}
		Dimension dim = c.getSize(n);
		Range p = getEndPoint(e, c, start);
		side: {
			if (cn.isFixed()) {
				p = new Range(cn.getX(), cn
						.getY());
				if (!compiledOut) {
					break side;
				}
			}
			if (cn.isAtSide(1)) {
				p = new Range(p.getX(),
						-dim.getHeight() * 0.5);
				if (!compiledOut) {
					break side;
				}
			}
			if (cn.isAtSide(2)) {
				p = new Range(p.getX(),
						dim.getHeight() * 0.5);
				if (!compiledOut) {
					break side;
				}
			}
			if (cn.isAtSide(8)) {
				p = new Range(-dim.getWidth() * 0.5, p.getY());
				if (!compiledOut) {
					break side;
				}
			}
			if (cn.isAtSide(4)) {
				p = new Range(dim.getWidth() * 0.5, p.getY());
			}
		}
		if (start) {
			c.setSourcePoint(e, p);
			if (!compiledOut) {
				return;
			}
		}
		c.setTargetPoint(e, p);
	}

	private CoreLayouter getCoreLayouter() {
		return coreLayouter;
	}

	private void setCoreLayouter(CoreLayouter coreLayouter) {
		this.coreLayouter = coreLayouter;
	}

	private Object getLayoutKey() {
		return layoutKey;
	}

	private void setLayoutKey(Object layoutKey) {
		this.layoutKey = layoutKey;
	}

	public boolean isCoreEnabled() {
		return coreEnabled;
	}

	public void setCoreEnabled(boolean coreEnabled) {
		this.coreEnabled = coreEnabled;
	}

	/**
	 * Uses the node's NodeConstraint port info when the lookup has an entry for n; otherwise it
	 * builds a default assignment.
	 */
	private static PortAssignment createPortAssignment(Lookup constraints, GraphVariable n) {
		if (constraints != null) {
			NodeConstraint info = (NodeConstraint) constraints.get(n);
			if (info != null) {
				return new PortAssignment(info.getPortInfo(), null);
			}
		}
		return new PortAssignment();
	}

	/**
	 * Package-level wrappers that expose the private helpers to other classes in this package.
	 */
	static Range getPortPointOf(Owner e, Context c, boolean start) {
		return getEndPoint(e, c, start);
	}

	static Side applyConstraint(Options co, Context ctx, Owner e,
			boolean primary, LayoutState state) {
		return computePortConstraint(co, ctx, e, primary, state);
	}

	static double edgeLength(Context c, GraphVariable n1, GraphVariable n2) {
		return distanceBetween(c, n1, n2);
	}

	static void applyPortPoint(Owner e, GraphVariable n, Side cn, Context c,
			boolean start) {
		applyPort(e, n, cn, c, start);
	}
}
