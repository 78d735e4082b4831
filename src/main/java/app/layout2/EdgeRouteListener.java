package app.layout2;

import layout.geom.Range;
import app.graph.GraphVariable;
import app.graph.NeighborIterator;
import app.graph.Owner;
import app.graph.OwnerList;
import app.graph.VariableIterator;
import app.graph.VariableSet;
import layout.ports.Context;

/**
 * Wraps another PortAssignment: routes through it first, then spreads ranges across grouped
 * variables.
 */
class EdgeRouteListener implements PortAssignment
{
	private final PortLayout outer;
	private final PortAssignment portAssignment;

	EdgeRouteListener(PortLayout outer, PortAssignment init)
	{
		this.outer = outer;
		this.portAssignment = init;
	}

	public void routeEdges(Context context, GraphVariable gv)
	{
		// The wrapped assignment runs first, so the ranges copied below are the ones it has just
		// set.
		portAssignment.routeEdges(context, gv);

		if (gv.getOwner() != null) {
			Owner owner = gv.getOwner();
			GraphVariable vnode = GroupedEdgeRouter.find(
				GroupHandler.graphs(PortLayout.holderOf(outer)), owner.getPeer(), false);

			if (GroupedEdgeRouter.table(GroupHandler.graphs(PortLayout.holderOf(outer))).containsKey(vnode)) {
				VariableSet incoming =
					(VariableSet) GroupedEdgeRouter.table(GroupHandler.graphs(PortLayout.holderOf(outer))).get(vnode);
				// The incoming set stays marked only while ranges are written; afterwards only
				// vnode keeps its mark.
				GroupedEdgeRouter.lock(GroupHandler.graphs(PortLayout.holderOf(outer))).markAll(incoming, true);
				// Read once, so every variable of gv receives the same range as its owner.
				Range range = context.rangeOf(gv.getOwner());

				for (VariableIterator vi = gv.iterator(); vi.hasNext(); vi.advance()) {
					context.setRange(vi.next(), range);
				}

				GroupedEdgeRouter.lock(GroupHandler.graphs(PortLayout.holderOf(outer))).clear(incoming);
				GroupedEdgeRouter.lock(GroupHandler.graphs(PortLayout.holderOf(outer))).setMark(vnode, true);
			}
		}

		for (VariableIterator i = new OwnerList(gv.getSet()).iterator(); i.hasNext(); i.advance()) {
			final Owner owner = i.next();
			GraphVariable variable = GroupedEdgeRouter.find(
				GroupHandler.graphs(PortLayout.holderOf(outer)), owner.getVariable(), true);

			if (GroupedEdgeRouter.table(GroupHandler.graphs(PortLayout.holderOf(outer))).containsKey(variable)) {
				VariableSet outputs =
					(VariableSet) GroupedEdgeRouter.table(GroupHandler.graphs(PortLayout.holderOf(outer))).get(variable);
				GroupedEdgeRouter.lock(GroupHandler.graphs(PortLayout.holderOf(outer))).markAll(outputs, true);
				Range range = context.edgeRangeOf(owner);

				for (NeighborIterator n = outputs.iterator(); n.hasNext(); n.advance()) {
					GraphVariable arg = n.next();

					// The source variable already holds this range, so only its partners are
					// updated.
					if (arg != variable) {
						context.setEdgeRange(arg.getOwner(), range);
					}
				}

				GroupedEdgeRouter.lock(GroupHandler.graphs(PortLayout.holderOf(outer))).clear(outputs);
				GroupedEdgeRouter.lock(GroupHandler.graphs(PortLayout.holderOf(outer))).setMark(variable, true);
			}
		}
	}
}
