/*
 * Checks that NodeHandle passes selection through to its node and finds the graph at the root of
 * the node's parent chain, or null when that chain ends without a root.
 */
package app.graph;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Box;
import org.junit.jupiter.api.Test;

class NodeHandleTest {

    private final Graph graph = new Graph();
    private final Root root = new Root(graph);
    private final Box box = new Box(0, 0, 10, 10);

    @Test
    void selectsThroughTheModelAndFindsTheRootGraph() {
        Node node = new Node(new Node(root, box), box);
        NodeHandle handle = new NodeHandle(new DisplayModel(), node);
        assertFalse(handle.isSelected());
        handle.setSelected(true);
        assertTrue(node.isSelected());
        assertTrue(handle.isSelected());
        assertSame(graph, handle.getOwner());
        assertTrue(handle.hasNoEdges(root));
        // hasNoEdges turns false once the root's graph holds any edge, even one between two
        // freshly created variables.
        graph.addEdge(graph.createVariable(), graph.createVariable());
        assertFalse(handle.hasNoEdges(root));
        // Its parent chain ends in a null parent, so no graph is found.
        Node orphan = new Node(new Node(new Node(null, box), box), box);
        assertNull(new NodeHandle(new DisplayModel(), orphan).getOwner());
    }
}
