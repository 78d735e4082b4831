package app.layout2;

import app.graph.GraphVariable;
import app.graph.Owner;
import layout.ports.Context;
import app.util.Marker;
import java.util.Comparator;

public class VertexXComparator implements Comparator, Marker
{
	public int compare(Object arg1, Object arg2)
	{
		GraphVariable vi1 = ((Owner) arg1).getVariable();
		GraphVariable vi2 = ((Owner) arg2).getVariable();
		Context s1 = (Context) vi1.getGraph();
		// The offset difference is scaled by 100 and truncated, so offsets 3.004 and 3.0 compare
		// equal.
		return (int) (100.0 * (s1.getOffset(vi1) - s1.getOffset(vi2)));
	}
}
