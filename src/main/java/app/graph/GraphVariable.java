package app.graph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import layout.graph.VariableIterator;

/**
 * A node of a {@link ConstraintGraph}.
 */
public class GraphVariable {

    private final ConstraintGraph graph;
    /**
     * Package-private so that ConstraintGraph.removeNode can renumber it.
     */
    int index;
    /**
     * Filled and emptied only by ConstraintGraph.
     */
    final List<Owner> out = new ArrayList<>();
    final List<Owner> in = new ArrayList<>();

    GraphVariable(ConstraintGraph graph, int index) {
        this.graph = graph;
        this.index = index;
    }

    public ConstraintGraph getGraph() {
        return graph;
    }

    /**
     * The position of this node in its graph's node list.
     */
    public int getIndex() {
        return index;
    }

    /**
     * The outgoing edges, then the incoming ones; a self loop is listed once.
     */
    List<Owner> edgeList() {
        // A self loop is in both out and in, so the copy from in is skipped; a loop plus one other
        // outgoing edge gives two edges.
        List<Owner> all = new ArrayList<>(out);
        for (Owner e : in) {
            if (!e.isSelfLoop()) {
                all.add(e);
            }
        }
        return all;
    }

    public VariableIterator edges() {
        return new VariableIterator(edgeList());
    }

    // Members for the layered placement helpers (app.layout2). A node's owner is the edge that
    // leads into it: getOwner() and iterator() read the incoming edges, getFirstOwner() and
    // getSet() the outgoing ones.

    /** The first outgoing edge, or null; {@link Owner#getNext()} steps through the others. */
    public Owner getFirstOwner() {
        // Stepping on with getNext follows the order of out.
        return out.isEmpty() ? null : out.get(0);
    }

    /** The first incoming edge, or null. */
    public Owner getOwner() {
        return in.isEmpty() ? null : in.get(0);
    }

    /** The outgoing edges. */
    public List<Owner> getSet() {
        // A read-only view that shows later edge changes.
        return Collections.unmodifiableList(out);
    }

    /** A cursor over the incoming edges. */
    public app.graph.VariableIterator iterator() {
        // The cursor walks a copy of in.
        return new app.graph.VariableIterator(in);
    }

    public String toString() {
        // The name follows the index, so it changes when an earlier node is removed.
        return "n" + index;
    }

    /**
     * A cursor over the incoming edges.
     */
    public EdgeCursor inEdges() {
        return new EdgeCursor(in);
    }
}
