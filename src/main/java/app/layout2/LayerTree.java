package app.layout2;

import java.util.ArrayList;
import java.util.List;

import layout.ports.Context;

/**
 * The levels of a layered drawing of a graph, one LayerNode each.
 */
class LayerTree
{
	private final Context graph;
	private final List layers = new ArrayList();

	LayerTree(Context graph, int levels)
	{
		this.graph = graph;

		for (int i = 0; i < levels; i++) {
			// Levels run 0 to levels-1, and getLayer indexes this list directly, so an
			// out-of-range level throws.
			layers.add(new LayerNode(i, this));
		}
	}

	Context getGraph()
	{
		return graph;
	}

	static LayerNode getLayer(LayerTree tree, int level)
	{
		return (LayerNode) tree.layers.get(level);
	}
}
