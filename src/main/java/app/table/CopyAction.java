/*
 * Swing action that copies the editor's selected elements and stores their upper left corner as
 * the paste location on the paste action. It listens for selectionEmpty changes and stays enabled
 * only while something is selected.
 */
package app.table;

import java.awt.event.ActionEvent;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;

import app.graph.ElementList;
import app.util.Bounds;

/**
 * The Copy action
 */
final class CopyAction extends AbstractAction implements PropertyChangeListener {

    private final Editor editor;
    
    private static final long key=HashChain.register(2504786191293652091L,6312705341416549668L,null).advance(169318424737579L);
    
    CopyAction(Editor editor) {
        
        super("Copy");
        
        this.editor=editor;
        
        // Sets the starting state, since the listener only reports later changes.
        setEnabled(!editor.isSelectionEmpty());
        
        editor.addSelectionListener(this);
        
    }

    public void actionPerformed(ActionEvent e) {
        
        EditGraph graph=editor.getGraph();
        
        // All of the copy steps run inside one begin and end update bracket on the graph.
        graph.beginUpdate();
        
        ElementList selection=graph.getSelectedElements();
        
        editor.copy(graph,selection);
        
        // Resets the list's cursor so Bounds.calculate starts at the first element, whatever
        // position copy left it at.
        selection.rewind();
        
        //the upper left corner of the copied elements is used as paste location
        Rectangle2D bounds=Bounds.calculate(graph,selection);
        
        editor.getPasteAction().putValue("PASTE_LOCATION",editor.createLocation(bounds.getX(),bounds.getY()));
        
        graph.updateViews();
        
        graph.endUpdate();
        
    }

    public void propertyChange(PropertyChangeEvent e) {
        
        if (e.getPropertyName().equals("selectionEmpty")) {
            setEnabled(e.getNewValue().equals(Boolean.FALSE));
        }
        
    }
    
}
