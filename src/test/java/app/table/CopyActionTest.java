/*
 * Checks that the editor's copy action is enabled only while some node is selected, and that
 * copying places the paste location at the selection's top-left corner. Also holds the node
 * factory that the drop target test reuses.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.Point2D;

import javax.swing.Action;

import org.junit.jupiter.api.Test;

import app.graph.GraphVariable;

class CopyActionTest {

    /**
     * Builds a node from a fresh realizer whose frame holds the given bounds, so tests can place
     * nodes by world rectangle.
     */
    static GraphVariable node(EditGraph graph, double x, double y, double w, double h) {
        NodeRealizer realizer = new NodeRealizer();
        realizer.frame.setRect(x, y, w, h);
        return graph.createNode(realizer);
    }

    @Test
    void copiesTheSelectionAndSetsThePasteLocationToItsTopLeft() {
        EditGraph graph = new EditGraph();
        GraphVariable a = node(graph, 40, 25, 100, 60), b = node(graph, 150, 70, 20, 20), c = node(graph, 0, 0, 10, 10);
        graph.addEdge(a, b);
        graph.addEdge(a, c);
        Editor editor = new Editor(graph);
        Action copy = editor.copyAction;
        assertFalse(copy.isEnabled());
        graph.setSelected(a, true);
        assertTrue(copy.isEnabled());
        graph.setSelected(b, true);
        // The action is run with a null event, so it works from the graph's selection alone.
        copy.actionPerformed(null);
        // The selected a (40, 25, 100, 60) and b (150, 70, 20, 20) have smallest x 40 and smallest
        // y 25, hence (40, 25).
        assertEquals(new Point2D.Double(40, 25), editor.getPasteAction().getValue("PASTE_LOCATION"));
        graph.setSelected(a, false);
        // One selected node is still enough to keep copy enabled.
        assertTrue(copy.isEnabled());
        graph.setSelected(b, false);
        assertFalse(copy.isEnabled());
    }
}
