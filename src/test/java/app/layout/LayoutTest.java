/*
 * Drives Layout through GridNode instances. sweep places a Source's items as roads on the node and
 * registers a ConstraintSync under the owning edge in the graph's sync map, and detaching that
 * sync takes the roads away again. classifyPorts and classifyPortList report per query whether a
 * port is free, which depends on the node's own roads, a neighbour's roads plus its margin, the
 * grid, and optional hints or extra allocations. The last test checks the text forms of
 * NamedBounds and TreeNode.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.*;

import app.collect.CellList;
import app.geom.Rect;
import app.graph.ConstraintGraph;
import app.graph.NodeMap;
import app.graph.Owner;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class LayoutTest {

    private final ConstraintGraph graph = new ConstraintGraph();
    private final NodeMap syncs = new NodeMap();
    /**
     * The edge every Source here belongs to; its list in syncs collects the ConstraintSync objects
     * that sweeps register.
     */
    private final Owner owner;

    LayoutTest() {
        // Storing syncs under SYNC_KEY is what lets sync(i) below find the objects a sweep
        // registers.
        graph.setProperty(Config.SYNC_KEY, syncs);
        owner = graph.addEdge(graph.createVariable(), graph.createVariable());
    }

    private Source source(Item... items) {
        CellList list = new CellList();
        list.addAll(Arrays.asList(items));
        return new Source(owner, list);
    }

    private static Query q(double a, double b, boolean horizontal) {
        return new Query(new Interval(a, b), null, horizontal);
    }

    /**
     * Casts the entry at index i of owner's list in syncs back to ConstraintSync.
     */
    private ConstraintSync sync(int i) {
        return (ConstraintSync) ((List) syncs.get(owner)).get(i);
    }

    @Test
    void placesPortsOutsideTheOccupiedRangesOnTheGrid() {
        // margin 7 rounds up to 10 on the grid of spacing 5
        GridNode node = new GridNode(1, "n", new Rect(0, 0, 100, 60), new GridIndex(), 7, new Grid(0, 0, 5));
        Layout layout = node.getLayout();
        Source s = source(new Item(new Interval(40, 50), null, true), new Item(new Interval(20, 25), null, false));
        layout.sweep(s);
        assertSame(s, sync(0).getEntry());
        assertEquals(Arrays.asList(s), layout.getResult());

        // the horizontal road [40,50] blocks [40,50]: on top, free, outside, off the grid (hint lifts the grid)
        Query[] hor = {q(45, 45, true), q(60, 70, true), q(120, 130, true), q(52, 54, true), q(52, 54, true), q(30, 40, true)};
        assertArrayEquals(new boolean[] {false, true, false, true, false, true},
            layout.classifyPorts(hor, new boolean[] {false, false, false, true, false, false}));
        // the vertical road [20,25] blocks [15,30]; an allocated [40,45] blocks [35,50] for this call only
        Query[] ver = {q(30, 35, false), q(45, 45, false), q(20, 20, false), q(55, 58, false), q(70, 80, false)};
        // Only the vertical allocation [40, 45] affects these vertical queries; the horizontal one
        // spanning [0, 100] leaves [30, 35] free.
        assertArrayEquals(new boolean[] {true, false, false, true, false},
            layout.classifyPortList(ver, Arrays.asList(q(40, 45, false), q(0, 100, true))));
        // The allocation from the previous call is gone: vertical 45 is free again, while 20 stays
        // under the road.
        assertArrayEquals(new boolean[] {true, false},
            layout.classifyPorts(new Query[] {q(45, 45, false), q(20, 20, false)}, null));

        // Detaching removes the source from the result and its roads from the node; the off-grid
        // range and the one outside the node stay blocked.
        sync(0).detach();
        assertTrue(layout.getResult().isEmpty());
        assertArrayEquals(new boolean[] {true, false, false},
            layout.classifyPorts(new Query[] {q(45, 45, true), q(52, 54, true), q(120, 130, true)}, null));
        assertArrayEquals(new boolean[] {true}, layout.classifyPorts(new Query[] {q(20, 20, false)}, null));
    }

    @Test
    void neighbourLimitsTightenAndReleaseTheBounds() {
        GridIndex index = new GridIndex();
        GridNode a = new GridNode(1, "a", new Rect(0, 0, 100, 60), index, 10, null);
        GridNode b = new GridNode(2, "b", new Rect(105, 0, 100, 60), index, 10, null);
        Query[] ports = {q(106, 107, true), q(109, 112, true)};
        // Before a has any road, both ports of b are free.
        assertArrayEquals(new boolean[] {true, true}, b.getLayout().classifyPorts(ports, null));

        // a's road [90,98] plus the margin reaches 108, into b
        a.getLayout().sweep(source(new Item(new Interval(90, 98), null, true)));
        assertArrayEquals(new boolean[] {false, true}, b.getLayout().classifyPorts(ports, null));

        // two items of one vertex share a road, which stays until both are detached
        Vertex v = new Vertex();
        a.getLayout().sweep(source(new Item(new Interval(80, 85), v, true), new Item(new Interval(80, 85), v, true)));
        // The record counts the items holding the shared road.
        assertEquals(2, ((Record) Layout.horizontalRoadList(a.getLayout()).get(0)).useCount);
        // sync(0) came from the first sweep here, so detaching it drops the [90, 98] road that
        // blocked the port at 106.
        sync(0).detach();
        assertArrayEquals(new boolean[] {true, true}, b.getLayout().classifyPorts(ports, null));
        sync(1).detach();
        assertTrue(Layout.horizontalRoadList(a.getLayout()).isEmpty());

        // two neighbours: both sides are tightened on the first call (right side min(204, 210-10) = 200)
        GridIndex three = new GridIndex();
        GridNode l = new GridNode(3, "L", new Rect(0, 0, 100, 60), three, 10, null);
        GridNode m = new GridNode(4, "M", new Rect(104, 0, 100, 60), three, 10, null);
        GridNode r = new GridNode(5, "R", new Rect(208, 0, 100, 60), three, 10, null);
        l.getLayout().sweep(source(new Item(new Interval(90, 99), null, true)));
        r.getLayout().sweep(source(new Item(new Interval(210, 220), null, true)));
        // 104 to 108 falls inside l's road [90, 99] plus margin 10, which reaches 109, and 201 to
        // 203 lies past the tightened right bound 200.
        Query[] mid = {q(201, 203, true), q(104, 108, true), q(150, 160, true)};
        assertArrayEquals(new boolean[] {false, false, true}, m.getLayout().classifyPorts(mid, null));
    }

    @Test
    void treeNodeDumpAndNamedBounds() {
        GridIndex index = new GridIndex();
        GridNode n1 = new GridNode(1, "one", new Rect(0, 0, 10, 5), index, 0, null);
        GridNode n2 = new GridNode(2, "two", new Rect(20, 0, 10, 5), index, 0, null);
        GridNode n3 = new GridNode(3, "three", new Rect(40, 0, 10, 5), index, 0, null);
        // toString gives the node's name followed by its bounds in parentheses.
        assertEquals("one (app.geom.Rect[x=0.0,y=0.0,w=10.0,h=5.0])", new NamedBounds(n1).toString());

        TreeNode t = new TreeNode(n1, true, null, null);
        t.neighborList.addAll(Arrays.asList(n2, n3));
        t.candidateList.add(n3);
        assertEquals("Id: 1, Leaf: true, Neighbors(2): 2, 3, Neighbor candidates(1): 3", dump(t));
        t.clearLists();
        // dump leaves out the neighbour sections once both lists are empty.
        assertEquals("Id: 1, Leaf: true", dump(t));
    }

    /**
     * Captures what dump prints by swapping System.out for a buffer; restoring it in finally keeps
     * later output on the console even if dump throws, and trim drops surrounding whitespace such
     * as the final newline.
     */
    private static String dump(TreeNode t) {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            t.dump();
        } finally {
            System.setOut(out);
        }
        return buf.toString().trim();
    }
}
