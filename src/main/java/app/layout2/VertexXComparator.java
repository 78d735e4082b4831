/*
 * Orders owners by their variables' context offsets, scaled by 100 and truncated to an int.
 * Offsets closer together than 0.01 therefore compare as equal.
 */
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
		Context context = (Context) vi1.getGraph();
		return (int) (100.0 * (context.getOffset(vi1) - context.getOffset(vi2)));
	}
}
