package app.table;

import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.graph.ConstraintGraph;
import app.graph.ElementList;
import app.graph.GraphVariable;

/**
 * The graph an editor works on: each node has a {@link NodeRealizer}, and the selected nodes are
 * those whose realizer is selected. Views are updated when asked, but inside an update (begun and
 * ended in pairs) only once, at its end.
 */
public class EditGraph extends ConstraintGraph {

    private final Map<GraphVariable,NodeRealizer> realizers=new HashMap<>();
    final List<View> views=new ArrayList<>();
    final PropertyChangeSupport changes=new PropertyChangeSupport(this);
    /**
     * Nesting depth. Each beginUpdate needs a matching endUpdate, or pending views are never
     * updated.
     */
    private int depth;
    /**
     * Set when updateViews is asked for inside an update, so the outermost end runs it once.
     */
    private boolean pending;

    /**
     * Adds a node drawn by the given realizer, taking its frame as bounds.
     */
    GraphVariable createNode(NodeRealizer realizer) {
        // Taken before the change so the event carries old and new values. PropertyChangeSupport
        // fires nothing when they are equal.
        boolean wasEmpty=isSelectionEmpty();
        GraphVariable node=createVariable();
        realizers.put(node,realizer);
        realizer.updateBounds();
        fireSelectionEmpty(wasEmpty);
        return node;
    }

    public NodeRealizer getRealizer(GraphVariable node) {
        return realizers.get(node);
    }

    void setSelected(GraphVariable node,boolean selected) {
        boolean wasEmpty=isSelectionEmpty();
        getRealizer(node).setSelected(selected);
        fireSelectionEmpty(wasEmpty);
    }

    boolean isSelectionEmpty() {
        return !getSelectedElements().ok();
    }

    /**
     * The selected nodes in node order.
     */
    ElementList getSelectedElements() {
        List<GraphVariable> selected=new ArrayList<>();
        for (GraphVariable node:nodeList()) {
            // Every node needs a realizer; a node without one throws NullPointerException.
            if (getRealizer(node).isSelected()) {
                selected.add(node);
            }
        }
        return new ElementList(selected);
    }

    private void fireSelectionEmpty(boolean wasEmpty) {
        changes.firePropertyChange("selectionEmpty",wasEmpty,isSelectionEmpty());
    }

    void beginUpdate() {
        depth++;
    }

    void endUpdate() {
        // Views update only when the outermost update ends and an update was asked for inside it.
        if (--depth==0 && pending) {
            pending=false;
            updateViews();
        }
    }

    void updateViews() {
        if (depth>0) {
            pending=true;
            return;
        }
        for (View view:views) {
            view.updateView();
        }
    }
}
