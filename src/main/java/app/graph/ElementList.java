package app.graph;

import java.util.List;

import layout.graph.GraphIterator;

/**
 * A cursor over chosen nodes (e.g. the selected ones) that can be rewound to read them again.
 */
public class ElementList extends GraphIterator {

    public ElementList(List<GraphVariable> nodes) {
        super(nodes);
    }
}
