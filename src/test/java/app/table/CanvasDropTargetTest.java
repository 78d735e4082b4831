/*
 * Sends drag and drop events straight to the drop target of a view's component and checks what it
 * does. While a panel is dragged over a node, a DropSink drawable is added to the view and hints
 * the node under the pointer. Dropping a panel adds a new node that takes the panel's size and
 * fill colour and makes the view active. A tool set on the frame limits which nodes get a hint.
 * The Drag and Drop subclasses stub the data flavour, the transfer data and the reject and
 * complete calls, so the outcome can be read from their own fields.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.geom.Rectangle2D;
import java.io.IOException;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import app.graph.GraphVariable;

/** Needs a display (a DropTarget cannot be made headless); .ci/run provides one with Xvfb. */
class CanvasDropTargetTest {

    private final EditGraph graph = new EditGraph();
    /**
     * Two 40 by 40 nodes side by side: n0 covers world x 0 to 40 and n1 covers 60 to 100, both
     * with y from 0 to 40.
     */
    private final GraphVariable n0 = CopyActionTest.node(graph, 0, 0, 40, 40), n1 = CopyActionTest.node(graph, 60, 0, 40, 40);
    private final JPanel component = new JPanel();
    private final View view = new View(graph, component);
    private final Frame frame = new Frame();
    private final Workspace workspace = new Workspace();
    private final DropTarget target;

    CanvasDropTargetTest() {
        component.setSize(200, 100); // pixel (px, py) is world (px - 80, py - 30)
        view.setCenter(20, 20);
        workspace.add(view, frame);
        // The drop target is read from the component only after the view has been added to the
        // workspace.
        target = component.getDropTarget();
    }

    /**
     * Reports the panel flavour only when panel is true, and records a rejection instead of
     * passing it to the drop context.
     */
    private class Drag extends DropTargetDragEvent {
        final boolean panel;
        boolean rejected;

        Drag(int x, int y, boolean panel) {
            super(target.getDropTargetContext(), new Point(x, y), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY);
            this.panel = panel;
        }

        /**
         * Only the panel flavour can be supported, so a drag made with panel false looks like
         * foreign data.
         */
        public boolean isDataFlavorSupported(DataFlavor f) { return panel && f.equals(DropHandler.PANEL_FLAVOR); }
        public void rejectDrag() { rejected = true; }
    }

    /** With data null, the transfer fails. */
    private class Drop extends DropTargetDropEvent implements Transferable {
        final Panel data;
        final boolean panel;
        /**
         * Left null until dropComplete is called, so null means the drop ended without that call.
         */
        Boolean completed;
        boolean rejected;

        Drop(int x, int y, boolean panel, Panel data) {
            super(target.getDropTargetContext(), new Point(x, y), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY);
            this.panel = panel;
            this.data = data;
        }

        public boolean isDataFlavorSupported(DataFlavor f) { return panel && f.equals(DropHandler.PANEL_FLAVOR); }
        public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] {DropHandler.PANEL_FLAVOR}; }
        /**
         * The event serves as its own Transferable, so getTransferData below decides whether the
         * transfer succeeds.
         */
        public Transferable getTransferable() { return this; }
        public void rejectDrop() { rejected = true; }
        public void dropComplete(boolean success) { completed = success; }

        public Object getTransferData(DataFlavor f) throws IOException {
            if (data == null) throw new IOException("gone");
            return data;
        }
    }

    @Test
    void hintsTheNodeUnderThePointerAndDropsAPanelAsANewNode() {
        // Pixel (100, 50) maps to world (20, 20), which lies inside n0.
        Drag enter = new Drag(100, 50, true);
        target.dragEnter(enter);
        assertFalse(enter.rejected);
        // Entering the component adds the sink as the view's first drawable.
        DropSink sink = (DropSink) view.drawables.get(0);
        assertSame(graph.getRealizer(n0), sink.target);
        // Pixel (190, 50) maps to world (110, 20), past n1's right edge, so no node is hinted.
        target.dragOver(new Drag(190, 50, true));
        assertNull(sink.target);
        target.dragExit(new DropTargetEvent(target.getDropTargetContext()));
        assertTrue(view.drawables.isEmpty());

        Panel panel = new Panel();
        panel.frame.setRect(0, 0, 20, 10);
        panel.setFillColor(Color.RED);
        Drop drop = new Drop(190, 50, true, panel);
        target.drop(drop);
        assertEquals(Boolean.TRUE, drop.completed);
        assertSame(view, workspace.active);
        NodeRealizer added = graph.getRealizer(graph.nodeList().get(2));
        // The drop point is world (110, 20), and the 20 by 10 panel is centred on it: 110 - 10 =
        // 100 and 20 - 5 = 15.
        assertEquals(new Rectangle2D.Double(100, 15, 20, 10), added.getBounds());
        assertEquals(Color.RED, added.getFillColor());
    }

    @Test
    void aToolHintsOnlyTheSourceItAcceptsAndRefusedDragsAndDropsFail() {
        Tool tool = new Tool() {
            boolean acceptSourceNode(GraphVariable node, double x, double y) {
                return node == n1;
            }
        };
        // With a tool set as the current node, only the node it accepts as a source may be hinted.
        frame.currentNode = tool;
        Drag other = new Drag(100, 50, false);
        target.dragEnter(other);
        // The drag is rejected for lacking the panel flavour, yet the sink is still added, with no
        // target.
        assertTrue(other.rejected);
        DropSink sink = (DropSink) view.drawables.get(0);
        assertNull(sink.target);
        // The tool is expected to have no view at this point.
        assertNull(tool.view);
        // Pixel (170, 50) maps to world (90, 20), inside n1, which the tool accepts.
        target.dragOver(new Drag(170, 50, true));
        assertSame(graph.getRealizer(n1), sink.target);

        Drop refused = new Drop(100, 50, false, new Panel());
        target.drop(refused);
        assertTrue(refused.rejected);
        // A drop without the panel flavour is only rejected, so dropComplete is never called.
        assertNull(refused.completed);
        Drop failed = new Drop(100, 50, true, null);
        target.drop(failed);
        // The transfer data throws, so the drop is completed as failed and the workspace gets no
        // active view.
        assertEquals(Boolean.FALSE, failed.completed);
        assertNull(workspace.active);
    }
}
