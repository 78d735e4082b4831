package app.table;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.io.IOException;

/**
 * Decides what a {@link Workspace} takes from a drag: a {@link Panel} passed within this program.
 */
final class DropHandler {

    /**
     * Both checks and getData use this one flavor, keyed on the Panel class.
     */
    static final DataFlavor PANEL_FLAVOR=new DataFlavor(Panel.class,"Panel");

    boolean canDrag(DropTargetDragEvent e) {
        return e.isDataFlavorSupported(PANEL_FLAVOR);
    }

    boolean canDrop(DropTargetDropEvent e) {
        return e.isDataFlavorSupported(PANEL_FLAVOR);
    }

    /**
     * The dragged panel, or null when the transfer no longer yields one.
     */
    Object getData(DropTargetDropEvent e) {
        try {
            // The transfer can fail after the checks passed. Failure gives null, and callers must
            // handle it.
            return e.getTransferable().getTransferData(PANEL_FLAVOR);
        } catch (UnsupportedFlavorException|IOException ex) {
            return null;
        }
    }
}
