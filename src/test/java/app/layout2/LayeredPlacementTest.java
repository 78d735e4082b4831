/*
 * Checks the layered placement pieces: how Alignment implementations position a Placement under
 * identity and rotated matrices, and how a LayerNode tracks its left and right reach and extent as
 * nodes are added. It also checks how PortOrderComparator and VertexXComparator order a node's
 * edges, how GroupedEdgeRouter shares computed ranges within a group of edge ends, and that
 * DescriptorMap answers one Descriptor for any key.
 */
package app.layout2;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.GraphVariable;
import app.graph.NeighborIterator;
import app.graph.NodeMap;
import app.graph.Owner;
import app.graph.VariableIterator;
import app.graph.VariableSet;
import app.layout.GraphLayout;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import layout.geom.Range;
import layout.graph.GraphIterator;
import layout.geom.Rectangle;
import layout.ports.Context;
import org.junit.jupiter.api.Test;

class LayeredPlacementTest {

    /**
     * Wraps a margin box starting at x with width w, at y 0 and height 2, in a Placement under
     * matrix m.
     */
    static Placement placement(Matrix m, Owner owner, double x, double w) {
        return new Placement(m, new Geometry(owner, new Rectangle(x, 0, w, 2)));
    }

    @Test
    void alignmentsUnderIdentityAndRotation() {
        GraphLayout g = new GraphLayout();
        GraphVariable p = g.createVariable(), s = g.createVariable(), t1 = g.createVariable(), t2 = g.createVariable();
        Owner owner = g.addEdge(p, s);
        g.addEdge(s, t1);
        g.addEdge(s, t2);
        g.setLocation(p, 100, 100);
        g.setSize(p, 10, 10);
        g.setLocation(t1, 5, 5);
        g.setSize(t1, 10, 10);
        g.setLocation(t2, 15, 15);
        g.setSize(t2, 10, 10);
        // Two rectangles handed to every alignment call, with the same final argument 3.
        List bounds = List.of(new Rectangle2D.Double(0, 0, 10, 5), new Rectangle2D.Double(20, 3, 5, 5));
        Alignment[] alignments = {new CenterLayout(), new LeftOffsetLayout(), new RightAlignLayout(), new RightOffsetLayout()};
        // identity: margins left -1, width 4; ROTATE_270 (axis = -y): left -2, width 2
        double[][] expected = {{14, -6, 22, 29}, {-14, -3, 25, 30}};
        Matrix[] matrices = {Matrix.IDENTITY, Matrix.ROTATE_270};
        for (int m = 0; m < 2; m++) {
            for (int i = 0; i < 4; i++) {
                // A fresh placement each time keeps one alignment's result from feeding the next.
                Placement pl = placement(matrices[m], owner, -1, 4);
                alignments[i].align(pl, bounds, null, 3);
                assertEquals(expected[m][i], pl.getPosition(), 1e-9, m + "/" + i);
            }
        }
    }

    @Test
    void layerReachAndExtent() {
        Context c = new Context();
        GraphVariable v = c.createVariable(), w = c.createVariable(), u = c.createVariable();
        c.setSize(v, 10, 6);
        c.setSize(w, 4, 4);
        c.setSize(u, 6, 6);
        LayerTree tree = new LayerTree(c, 2);
        LayerNode first = LayerTree.getLayer(tree, 0);
        first.setShift(2);
        first.addNode(v, new Placement(Matrix.IDENTITY, new Geometry(null, new Rectangle(-1, -1, 12, 8))), Matrix.IDENTITY);
        // With shift 2 as the reference, the margin box [-1, 11] reaches 2 + 1 = 3 to the left and
        // 11 - 2 = 9 to the right.
        assertEquals(3, first.getMaxLeft(), 1e-9);
        assertEquals(9, first.getMaxRight(), 1e-9);
        Bounds map = new Bounds();
        map.put(w, new Geometry(null, new Rectangle(-5, 0, 6, 4)));
        // w's box sits further left and raises the left reach to 8, while its right edge at 1
        // stays below the right reach 9.
        first.addNodeWithGap(w, map, Matrix.IDENTITY, 1, 2);
        assertEquals(8, first.getMaxLeft(), 1e-9);
        // Skipping one entry reaches w, the second node added.
        NeighborIterator added = first.getNodes().iterator();
        added.advance();
        assertSame(w, added.next());
        assertEquals(9, first.getMaxRight(), 1e-9);
        // FLIP_X: the reference lands at -2, the margin box [-1, 11] at [-11, 1]
        first.addNode(v, new Placement(Matrix.FLIP_X, new Geometry(null, new Rectangle(-1, -1, 12, 8))), Matrix.FLIP_X);
        // Under FLIP_X the box reaches 9 to the left of the reference -2 and 3 to its right, so
        // both maxima stay 9.
        assertEquals(9, first.getMaxLeft(), 1e-9);
        assertEquals(9, first.getMaxRight(), 1e-9);
        LayerTree.getLayer(tree, 1).addNode(u, placement(Matrix.IDENTITY, null, -4, 10), Matrix.IDENTITY);
        first.setOffset(5);
        assertEquals(9 + 5 + 4, first.getExtent(), 1e-9);
    }

    @Test
    void edgeOrderings() {
        Context c = new Context();
        GraphVariable a = c.createVariable(), b = c.createVariable(), d = c.createVariable(), e = c.createVariable();
        Owner ab = c.addEdge(a, b), ad = c.addEdge(a, d), ae = c.addEdge(a, e);
        NodeMap order = new NodeMap();
        order.set(b, 2);
        order.set(d, 1);
        order.set(e, 1);
        // The order map ranks d and e at 1 and b at 2 for the comparator to read under
        // PortOrderer.KEY.
        c.setProperty(PortOrderer.KEY, order);
        c.setLocation(b, 30, 5);
        c.setLocation(d, 10, 10);
        c.setLocation(e, 20, 0);
        List edges = new ArrayList(List.of(ab, ad, ae));
        edges.sort(new PortOrderComparator(new PortOrderer(Matrix.IDENTITY)));
        // Rank decides first; d and e tie at 1, and e at y 0 goes before d at y 10.
        assertEquals(List.of(ae, ad, ab), edges);
        edges.sort(new VertexXComparator());
        // VertexXComparator sorts by target x: d 10, e 20, b 30.
        assertEquals(List.of(ad, ae, ab), edges);

        // no KEY lookup and 32 targets on two rows: equal y compares as 0, so the sort keeps its contract
        Context many = new Context();
        GraphVariable o = many.createVariable();
        List<Owner> fan = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            GraphVariable t = many.createVariable();
            many.setLocation(t, i, 50 * (i % 2));
            fan.add(many.addEdge(o, t));
        }
        List sorted = new ArrayList(fan);
        sorted.sort(new PortOrderComparator(new PortOrderer(Matrix.IDENTITY)));
        for (int i = 0; i < 32; i++) {
            // List.sort is stable, so the 16 targets at y 0 keep insertion order ahead of the 16
            // at y 50: i = 3 expects fan index 6, and i = 17 index 3.
            assertEquals(fan.get(i < 16 ? 2 * i : 2 * (i - 16) + 1), sorted.get(i));
        }
    }

    @Test
    void orderingTiesScaleAndTruncation() {
        Context c = new Context();
        GraphVariable a = c.createVariable(), b = c.createVariable(), d = c.createVariable(), e = c.createVariable();
        Owner ab = c.addEdge(a, b), ad = c.addEdge(a, d), ae = c.addEdge(a, e);
        c.setLocation(b, 3.004, 5);
        c.setLocation(d, 3.0, 10);
        c.setLocation(e, 3.5, 0);
        List edges = new ArrayList(List.of(ab, ad, ae));
        // FLIP_Y turns the y values 10, 5, 0 of d, b, e into -10, -5, 0, which sorts d, b, e.
        edges.sort(new PortOrderComparator(new PortOrderer(Matrix.FLIP_Y)));
        assertEquals(List.of(ad, ab, ae), edges);
        VertexXComparator byX = new VertexXComparator();
        // The x difference is scaled by 100 and truncated toward zero: differences 0.004, -0.5 and
        // 0.496 become 0.4, -50 and 49.6, then 0, -50 and 49.
        assertEquals(0, byX.compare(ab, ad));
        assertEquals(-50, byX.compare(ad, ae));
        assertEquals(49, byX.compare(ae, ab));
    }

    @Test
    void groupedEdgeRanges() {
        Context c = new Context();
        GraphVariable x = c.createVariable(), y = c.createVariable(), gv = c.createVariable();
        GraphVariable v1 = c.createVariable(), v2 = c.createVariable(), v3 = c.createVariable();
        Owner xg = c.addEdge(x, gv), yg = c.addEdge(y, gv);
        Owner g1 = c.addEdge(gv, v1), g2 = c.addEdge(gv, v2), g3 = c.addEdge(gv, v3);
        GroupedEdgeRouter router = new GroupedEdgeRouter();
        VariableSet sources = new VariableSet(), targets = new VariableSet();
        sources.add(x);
        sources.add(y);
        targets.add(v1);
        targets.add(v2);
        // x heads the group of x and y, and v1 the group of v1 and v2; gv and v3 join no group.
        router.addGroup(x, sources, false);
        router.addGroup(v1, targets, true);
        // each edge end gets its own range from the index of the node at the other end
        PortAssignment spread = (ctx, n) -> {
            for (Owner o : n.getSet()) {
                ctx.setEdgeRange(o, new Range(o.getVariable().getIndex(), 1));
            }
            for (VariableIterator i = n.iterator(); i.hasNext(); i.advance()) {
                ctx.setRange(i.next(), new Range(i.next().getPeer().getIndex(), -1));
            }
        };
        EdgeRouteListener grouped = new EdgeRouteListener(new PortLayout(new GroupHandler(router)), spread);
        for (GraphIterator i = c.nodes(); i.ok(); i.next()) {
            grouped.routeEdges(c, i.node());
        }
        // Variables are indexed in creation order, x 0, y 1, gv 2, v1 3, v2 4, v3 5. So yg
        // carrying x's 0 and g2 carrying v1's 3 show each member receiving its group node's range,
        // while ungrouped g3 keeps v3's own 5.
        assertEquals(new Range(0, -1), c.rangeOf(xg));
        assertEquals(new Range(0, -1), c.rangeOf(yg));
        assertEquals(new Range(3, 1), c.edgeRangeOf(g1));
        assertEquals(new Range(3, 1), c.edgeRangeOf(g2));
        assertEquals(new Range(5, 1), c.edgeRangeOf(g3));
        assertEquals(new Range(2, -1), c.rangeOf(g1));
        GroupedEdgeRouter.Marks marks = GroupedEdgeRouter.marks(router);
        // Only the nodes that head a group, x and v1, are marked.
        assertTrue(marks.getBool(x) && marks.getBool(v1));
        assertFalse(marks.getBool(y) || marks.getBool(v2) || marks.getBool(gv));
    }

    @Test
    void descriptorForEveryKey() {
        Descriptor descriptor = new Descriptor();
        app.graph.Lookup map = new DescriptorMap(new DescriptorOwner(), descriptor);
        Context c = new Context();
        assertSame(descriptor, map.get(c.createVariable()));
        assertSame(descriptor, map.get("unknown"));
        assertSame(descriptor, map.get(null));
    }
}
