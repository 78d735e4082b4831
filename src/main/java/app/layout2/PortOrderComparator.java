/*
 * Orders owners by the int their variables have in the graph's PortOrderer.KEY lookup. Ties are
 * broken by the y value of each variable's context coordinates after they are transformed with the
 * orderer's scale.
 */
package app.layout2;

import layout.geom.Range;
import app.graph.ConstraintGraph;
import app.graph.GraphVariable;
import app.graph.Lookup;
import app.graph.Owner;
import layout.ports.Context;
import java.util.Comparator;

class PortOrderComparator implements Comparator
{
	private final PortOrderer orderer;

	PortOrderComparator(PortOrderer orderer)
	{
		this.orderer = orderer;
	}

	public int compare(Object arg1, Object arg2)
	{
		GraphVariable v1 = ((Owner) arg1).getVariable();
		GraphVariable v2 = ((Owner) arg2).getVariable();
		ConstraintGraph g = v1.getGraph();
		Lookup orderLookup = g.lookup(PortOrderer.KEY);

		// Without that lookup in the graph, a ZeroLookup is used in its place.
		if (orderLookup == null) {
			orderLookup = new ZeroLookup(null);
		}

		int o1 = orderLookup.getInt(v1);
		int o2 = orderLookup.getInt(v2);

		// Only equal orders reach the coordinate test. prepare is called on both variables before
		// their x and y are read.
		if (o1 == o2) {
			Range r1;
			Range r2;
			Context c = (Context) g;
			c.prepare(v1);
			c.prepare(v2);
			r1 = Util.transform(orderer.scale, new Range(c.getX(v1), c.getY(v1)));
			r2 = Util.transform(orderer.scale, new Range(c.getX(v2), c.getY(v2)));

			return (r1.y < r2.y) ? (-1) : (r1.y == r2.y ? 0 : 1);
		}

		return (o1 < o2) ? (-1) : (1);
	}
}
