package app.graph;

import java.util.HashSet;
import java.util.Set;

import layout.ports.Context;

/**
 * The graph a view shows and a layout module runs on.
 */
public class Graph extends Context {

    /** Never set: the guarded branches stay off. */
    static boolean abort;

    // Data providers: the graph's properties under another name.

    public Lookup getDataProvider(Object key) {
        return getProperty(key);
    }

    public void addDataProvider(Object key, Lookup provider) {
        setProperty(key, provider);
    }

    public void removeDataProvider(Object key) {
        removeProperty(key);
    }

    // Selection: the nodes and edges currently selected.

    private final Set<Object> selection = new HashSet<>();

    public void setSelected(Object nodeOrEdge, boolean selected) {
        if (selected) {
            selection.add(nodeOrEdge);
        } else {
            selection.remove(nodeOrEdge);
        }
    }

    public boolean isSelected(Object nodeOrEdge) {
        return selection.contains(nodeOrEdge);
    }
}
