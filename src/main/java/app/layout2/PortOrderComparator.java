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
	private final PortOrderer this$0;

	PortOrderComparator(PortOrderer outer)
	{
		this.this$0 = outer;
	}

	/**
	 * Orders owners by the int stored under PortOrderer.KEY; a graph without that lookup uses a
	 * ZeroLookup.
	 */
	public int compare(Object arg1, Object arg2)
	{
		GraphVariable v1 = ((Owner) arg1).getVariable();
		GraphVariable v2 = ((Owner) arg2).getVariable();
		ConstraintGraph g = v1.getGraph();
		Lookup ol = g.lookup(PortOrderer.KEY);

		if (ol == null) {
			ol = new ZeroLookup(null);
		}

		int o1 = ol.getInt(v1);
		int o2 = ol.getInt(v2);

		// Ties fall back to the scaled y coordinate; prepare runs before getX and getY are read.
		if (o1 == o2) {
			Range r1;
			Range r2;
			Context c = (Context) g;
			c.prepare(v1);
			c.prepare(v2);
			r1 = Util.transform(this$0.scale, new Range(c.getX(v1), c.getY(v1)));
			r2 = Util.transform(this$0.scale, new Range(c.getX(v2), c.getY(v2)));

			return (r1.y < r2.y) ? (-1) : (r1.y == r2.y ? 0 : 1);
		}

		return (o1 < o2) ? (-1) : (1);
	}
}
