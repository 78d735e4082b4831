package layout.util;

import java.util.ArrayList;
import java.util.List;

import app.graph.ConstraintGraph;
import app.graph.Owner;

/**
 * Takes edges out of a graph for a while and puts them all back.
 */
public class NodeHider {

    private final ConstraintGraph graph;
    private final List<Owner> hidden = new ArrayList<>();

    public NodeHider(ConstraintGraph graph) {
        this.graph = graph;
    }

    public void hide(Owner e) {
        // Edges not in the graph are not recorded, so unhideAll never inserts them.
        if (graph.contains(e)) {
            graph.removeEdge(e);
            hidden.add(e);
        }
    }

    /**
     * Puts every hidden edge back, in the order they were hidden.
     */
    public void unhideAll() {
        for (Owner e : hidden) {
            graph.reinsertEdge(e);
        }
        // Clearing makes a second unhideAll do nothing and lets the hider be reused.
        hidden.clear();
    }
}
