/*
 * Wraps another PortAssignment. After the wrapped assignment routes a variable's edges, this class
 * copies ranges across edge groups held by the grouped router, which it reaches through the
 * layout's holder. A group is found by getting a representative from GroupedEdgeRouter.find and
 * checking the router's table for it. Each group's set stays marked while its ranges are written.
 */
package app.layout2;

import layout.geom.Range;
import app.graph.GraphVariable;
import app.graph.NeighborIterator;
import app.graph.Owner;
import app.graph.OwnerList;
import app.graph.VariableIterator;
import app.graph.VariableSet;
import layout.ports.Context;

class EdgeRouteListener implements PortAssignment
{
	private final PortLayout layout;
	private final PortAssignment portAssignment;

	EdgeRouteListener(PortLayout layout, PortAssignment portAssignment)
	{
		this.layout = layout;
		this.portAssignment = portAssignment;
	}

	public void routeEdges(Context context, GraphVariable gv)
	{
		// Delegation comes first, so the context ranges read below are read only after the wrapped
		// assignment has run.
		portAssignment.routeEdges(context, gv);

		// First pass: the range of gv's own owner is copied onto every variable gv iterates. This
		// happens only when the representative of that owner's peer has an entry in the router
		// table.
		if (gv.getOwner() != null) {
			Owner owner = gv.getOwner();
			GraphVariable representative = GroupedEdgeRouter.find(
				GroupHandler.router(PortLayout.holderOf(layout)), owner.getPeer(), false);

			if (GroupedEdgeRouter.table(GroupHandler.router(PortLayout.holderOf(layout))).containsKey(representative)) {
				VariableSet incoming =
					(VariableSet) GroupedEdgeRouter.table(GroupHandler.router(PortLayout.holderOf(layout))).get(representative);
				// The incoming set stays marked only while ranges are written; afterwards only
				// representative keeps its mark.
				GroupedEdgeRouter.marks(GroupHandler.router(PortLayout.holderOf(layout))).markAll(incoming, true);
				Range range = context.rangeOf(gv.getOwner());

				for (VariableIterator vi = gv.iterator(); vi.hasNext(); vi.advance()) {
					context.setRange(vi.next(), range);
				}

				GroupedEdgeRouter.marks(GroupHandler.router(PortLayout.holderOf(layout))).clear(incoming);
				GroupedEdgeRouter.marks(GroupHandler.router(PortLayout.holderOf(layout))).setMark(representative, true);
			}
		}

		// Second pass: for each owner in gv's set, the owner's edge range is copied to the owners
		// of the other members of its representative's group. The representative itself is skipped
		// and keeps its own edge range.
		for (VariableIterator i = new OwnerList(gv.getSet()).iterator(); i.hasNext(); i.advance()) {
			final Owner owner = i.next();
			GraphVariable variable = GroupedEdgeRouter.find(
				GroupHandler.router(PortLayout.holderOf(layout)), owner.getVariable(), true);

			if (GroupedEdgeRouter.table(GroupHandler.router(PortLayout.holderOf(layout))).containsKey(variable)) {
				VariableSet outputs =
					(VariableSet) GroupedEdgeRouter.table(GroupHandler.router(PortLayout.holderOf(layout))).get(variable);
				GroupedEdgeRouter.marks(GroupHandler.router(PortLayout.holderOf(layout))).markAll(outputs, true);
				Range range = context.edgeRangeOf(owner);

				for (NeighborIterator n = outputs.iterator(); n.hasNext(); n.advance()) {
					GraphVariable member = n.next();

					if (member != variable) {
						context.setEdgeRange(member.getOwner(), range);
					}
				}

				GroupedEdgeRouter.marks(GroupHandler.router(PortLayout.holderOf(layout))).clear(outputs);
				GroupedEdgeRouter.marks(GroupHandler.router(PortLayout.holderOf(layout))).setMark(variable, true);
			}
		}
	}
}
