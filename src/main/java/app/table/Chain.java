package app.table;

import app.graph.Graph;
import java.util.ArrayList;
import java.util.List;

import app.graph.GraphVariable;

/**
 * A walk from an origin node over a {@link Graph}: the steps taken so far and the matches found
 * (a stepper adds steps only while there are none).
 */
final class Chain {

    final Graph graph;
    /**
     * Read through getOrigin, so a step can filter a walk back to it.
     */
    private final GraphVariable origin;
    /**
     * Step filters scan this list from the start up to themselves, so order matters.
     */
    final List<Step> steps=new ArrayList<>();
    final List<Object> matches=new ArrayList<>();

    Chain(Graph graph,GraphVariable origin) {
        this.graph=graph;
        this.origin=origin;
    }

    static GraphVariable getOrigin(Chain chain) {
        return chain.origin;
    }
}
