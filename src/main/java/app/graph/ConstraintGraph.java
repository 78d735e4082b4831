package app.graph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A directed graph of {@link GraphVariable} nodes joined by {@link Owner} edges, with lookups
 * registered under keys.
 */
public class ConstraintGraph {

    private final List<GraphVariable> nodes = new ArrayList<>();
    private final List<Owner> edges = new ArrayList<>();
    private final Map<Object, Lookup> properties = new HashMap<>();

    public GraphVariable createVariable() {
        // A node's index is its position in nodes; removeNode renumbers the nodes after it to keep
        // that true.
        GraphVariable n = new GraphVariable(this, nodes.size());
        nodes.add(n);
        return n;
    }

    public Owner addEdge(GraphVariable source, GraphVariable target) {
        Owner e = new Owner(source, target);
        edges.add(e);
        // Each edge is listed three times, in edges, source.out and target.in; removeEdge and
        // reinsertEdge keep all three in step.
        source.out.add(e);
        target.in.add(e);
        return e;
    }

    public void removeEdge(Owner e) {
        // Removing an edge that is not in the graph, or removing it twice, changes nothing.
        if (edges.remove(e)) {
            e.source().out.remove(e);
            e.target().in.remove(e);
        }
    }

    /**
     * Removes n with its edges; the nodes after it move up one index.
     */
    public void removeNode(GraphVariable n) {
        // Walks a copy because removeEdge changes the node's out and in lists.
        for (Owner e : new ArrayList<>(n.edgeList())) {
            removeEdge(e);
        }
        if (nodes.remove(n)) {
            // n still holds its old index, so renumbering starts there; removing index 1 of 4
            // nodes turns indexes 2 and 3 into 1 and 2.
            for (int i = n.getIndex(); i < nodes.size(); i++) {
                nodes.get(i).index = i;
            }
        }
    }

    public List<GraphVariable> nodeList() {
        // Read-only views that show later changes.
        return Collections.unmodifiableList(nodes);
    }

    public List<Owner> edgeList() {
        return Collections.unmodifiableList(edges);
    }

    public boolean contains(Owner e) {
        // A linear search of the edge list.
        return edges.contains(e);
    }

    /**
     * Returns the lookup registered under key, or null.
     */
    public Lookup getProperty(Object key) {
        return properties.get(key);
    }

    public Lookup get(Object key) {
        return getProperty(key);
    }

    public Lookup lookup(Object key) {
        return getProperty(key);
    }

    public void setProperty(Object key, Lookup lookup) {
        // A second lookup under the same key replaces the first.
        properties.put(key, lookup);
    }

    public void put(Object key, Lookup lookup) {
        setProperty(key, lookup);
    }

    public void removeProperty(Object key) {
        properties.remove(key);
    }

    // Data providers: the properties under another name.

    public Lookup getDataProvider(Object key) {
        return getProperty(key);
    }

    public void addDataProvider(Object key, Lookup provider) {
        setProperty(key, provider);
    }

    public void removeDataProvider(Object key) {
        removeProperty(key);
    }

    /**
     * A new map to hold an index per node; register it with put to share it.
     */
    public NodeMap createIndexMap() {
        return new NodeMap();
    }

    /**
     * Puts back an edge taken out with removeEdge, at the end of the edge list.
     */
    public void reinsertEdge(Owner e) {
        // An edge already in the graph is left where it is, so it is never listed twice.
        if (!edges.contains(e)) {
            edges.add(e);
            e.source().out.add(e);
            e.target().in.add(e);
        }
    }
}
