package app.graph;

import java.util.List;

/**
 * The top of a view's containment tree, showing one Graph.
 */
final class Root implements Element
{
    private final Graph graph;
    
    Root(final Graph graph) {
        this.graph = graph;
    }
    
    Graph getGraph() {
        return this.graph;
    }
    
    List<Owner> getEdges() {
        // A read-only view of the graph's live edge list.
        return this.graph.edgeList();
    }
}
