/*
 * Copies nodes of one EditGraph, with the edges among them, into a private clipboard graph, and
 * pastes them back shifted so the clipboard's bounds start at the paste action's PASTE_LOCATION.
 * Both directions run through the static copy. It clones each realizer and creates the node in the
 * target graph. It then links every edge whose ends were both copied. Paste wraps its work in a
 * graph update so views refresh once.
 */
package app.table;

import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;

import app.graph.ElementList;
import app.graph.GraphVariable;
import app.graph.Owner;
import app.util.Bounds;

/**
 * Edits one {@link EditGraph}: copies elements to its clipboard and pastes them back with the top
 * left of their bounds at the paste action's PASTE_LOCATION. It creates its copy action.
 */
class Editor {

    private final EditGraph graph;
    /**
     * Replaced, not cleared, by each copy; paste only reads it.
     */
    private EditGraph clipboard=new EditGraph();

    private final Action pasteAction=new AbstractAction("Paste") {
        public void actionPerformed(ActionEvent e) {
            ElementList all=new ElementList(clipboard.nodeList());
            Rectangle2D bounds=Bounds.calculate(clipboard,all);
            if (bounds==null) {
                return; //nothing copied yet
            }
            Point2D at=(Point2D)getValue("PASTE_LOCATION");
            // Resets the cursor, since copy's loop starts wherever the cursor stands and stops at
            // the end.
            all.rewind();
            graph.beginUpdate();
            // Example: bounds at (10,20) and location (100,50) give dx 90 and dy 30, so a node at
            // (15,25) lands at (105,55).
            copy(clipboard,all,graph,at.getX()-bounds.getX(),at.getY()-bounds.getY());
            // Inside the update this only marks views pending; endUpdate then refreshes them once.
            graph.updateViews();
            graph.endUpdate();
        }
    };

    final Action copyAction;

    Editor(EditGraph graph) {
        this.graph=graph;
        copyAction=new CopyAction(this);
    }

    EditGraph getGraph() {
        return graph;
    }

    boolean isSelectionEmpty() {
        return graph.isSelectionEmpty();
    }

    void addSelectionListener(PropertyChangeListener listener) {
        graph.changes.addPropertyChangeListener(listener);
    }

    Action getPasteAction() {
        return pasteAction;
    }

    Object createLocation(double x,double y) {
        return new Point2D.Double(x,y);
    }

    /**
     * Replaces the clipboard with copies of the listed nodes of the graph and the edges between them.
     */
    void copy(EditGraph graph,ElementList elements) {
        clipboard=new EditGraph();
        copy(graph,elements,clipboard,0,0);
    }

    private static void copy(EditGraph from,ElementList elements,EditGraph to,double dx,double dy) {
        Map<GraphVariable,GraphVariable> copies=new HashMap<>();
        // Uses up the caller's list, leaving its cursor past the last element.
        for (;elements.ok();elements.next()) {
            NodeRealizer realizer=from.getRealizer(elements.node());
            NodeRealizer copy=new NodeRealizer();
            new PreferenceSync(copy,realizer).apply();
            // Set after the sync so that createNode takes the shifted frame as the node's bounds.
            copy.frame.setRect(realizer.frame.x+dx,realizer.frame.y+dy,realizer.frame.width,realizer.frame.height);
            copies.put(elements.node(),to.createNode(copy));
        }
        for (Owner edge:from.edgeList()) {
            GraphVariable source=copies.get(edge.source()), target=copies.get(edge.target());
            if (source!=null && target!=null) {
                to.addEdge(source,target);
            }
        }
    }
}
