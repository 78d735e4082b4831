/*
 * Checks that GraphAdapter reads and writes node data directly on the nodes and the LayoutState it
 * wraps, and derives ranges and x bounds from the rectangle it is given.
 */
package app.graph;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Box;
import app.geom.Rect;
import layout.geom.Segment;
import java.util.List;
import layout.geom.Range;
import org.junit.jupiter.api.Test;

class GraphAdapterTest {

    private final Root root = new Root(new Graph());
    private final Node a = new Node(root, new Box(0, 10, 20, 40));
    private final Node b = new Node(root, new Box(30, 0, 50, 5));
    private final LayoutState state = new LayoutState(List.of(a, b));
    /**
     * The rectangle starts at x 5 with width 100, so getMinX gives 5 and getMaxX gives 105 below.
     */
    private final GraphAdapter adapter = new GraphAdapter(new Rect(5, 0, 100, 50), state);

    @Test
    void readsAndWritesTheNodesAndTheLayoutState() {
        a.connect(b);
        adapter.setWeight(a, 2.5);
        assertEquals(2.5, a.getWeight());
        assertEquals(2.5, adapter.getWeight(a));
        assertSame(a.getBounds(), adapter.getBounds(a));
        assertEquals(1, adapter.getDegree(a));
        assertEquals(List.of(b), List.copyOf(adapter.getNeighbors(a)));
        // a's height of 30 is 40 minus 10, the last and second values of its box.
        assertEquals(30.0, adapter.getHeight(a));
        // A range made from 3 and 8 spans y 3 to 8, and its two x values add up to 0.
        Box range = adapter.createRange(3, 8);
        assertEquals(3.0, adapter.getMinY(range));
        assertEquals(8.0, adapter.getMaxY(range));
        assertEquals(0.0, adapter.getX1(range) + adapter.getX2(range));
        assertEquals(5.0, adapter.getMinX());
        assertEquals(105.0, adapter.getMaxX());
        assertSame(state.nodes, adapter.getAllNodes());
        assertSame(b.getBounds(), adapter.getNodeBounds(b));
        // getCost applies the given function to the segment: 7 minus 1 gives 6.
        assertEquals(6.0, adapter.getCost(s -> s.getEnd().x - s.getStart().x,
            new Segment(new Range(1, 2), new Range(7, 2))));
    }

    @Test
    void unknownNodesHaveNoBoundsAndNonNodesFailTheCast() {
        // A node outside the state has no bounds, and a non-Node argument fails with
        // ClassCastException instead of returning a value.
        assertNull(adapter.getNodeBounds(new Node(root, new Box(0, 0, 1, 1))));
        assertThrows(ClassCastException.class, () -> adapter.getWeight("a"));
    }
}
