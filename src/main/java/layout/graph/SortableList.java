package layout.graph;

import java.util.ArrayList;

import app.graph.Owner;

/**
 * A list of edges that can be sorted and hands out an edge cursor over what it holds.
 */
public class SortableList extends ArrayList<Owner> {

    public SortableList() {
    }

    /**
     * Holds the edges the cursor still has to visit.
     */
    public SortableList(VariableIterator edges) {
        // Uses up the given cursor: afterwards edges.ok() is false.
        for (; edges.ok(); edges.next()) {
            add(edges.edge());
        }
    }

    public VariableIterator edgeCursor() {
        // The cursor walks a copy, so this list may change meanwhile.
        return new VariableIterator(this);
    }
}
