/*
 * Runs a fixed series of small demonstrations in main. Each one builds its own made-up input,
 * calls library classes on it and prints the results to standard output. The demonstrations share
 * no data. Within each one, options, properties and registry entries are set before the call that
 * runs or queries with them. Only the routing demonstration builds a three-node graph, with two
 * edges leaving its first node.
 */
import app.geom.Track;
import app.graph.Graph;
import app.graph.GraphVariable;
import app.graph.NodeMap;
import app.graph.Owner;
import app.layout.TrackEdge;
import app.layout.Interval;
import app.layout.Orientation;
import app.layout.ParallelSegment;
import app.layout.polyline.PolylineEdgeRouter;
import app.layout2.Matrix;
import app.layout2.VertexXComparator;
import app.model.Flag;
import app.table.Calculator;
import app.table.CalculatorRegistry;
import app.table.Document;
import app.table.DocumentChangeEvent;
import app.table.NodeRealizer;
import app.table.NodeRealizerRegistry;
import app.table.Profiles;
import app.table.Renderer;
import app.table.Router;
import app.table.Selection;
import app.table.NodeShape;
import app.table.NodeBorder;
import com.intellij.a.c.Log;
import com.intellij.error.MessageException;
import layout.geom.Range;
import layout.ports.Context;
import layout.ports.Options;
import layout.ports.PortAwareLayouter;
import layout.ports.Side;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Calls the library's public classes on made-up input and prints what they compute. */
public class Example {
    /**
     * Needed for the raw Map values returned by defaultComponents and createMap, whose put calls
     * below are unchecked.
     */
    @SuppressWarnings("unchecked")
    public static void main(String[] args) {
        // b is given with its larger bound first, 9 then 4, while a is given in ascending order.
        Interval a = new Interval(2, 5), b = new Interval(9, 4);
        System.out.println("intervals " + a + " " + b + ": intersection " + Interval.intersection(a, b)
            + ", union " + Interval.union(a, b) + ", gap to [7, 9] " + a.gapTo(new Interval(7, 9))
            + ", common range with [7, 9] " + Interval.commonRange(a, new Interval(7, 9))
            + ", clamp(7) " + a.clamp(7) + ", rect " + Interval.toRect(a, b));
        System.out.println("orientation of UP is UP: " + (Orientation.fromFlag(Flag.UP) == Orientation.UP)
            + ", its opposite is DOWN: " + (Orientation.UP.opposite() == Orientation.DOWN));
        System.out.print("ROTATE_90 x ROTATE_90 = " + Matrix.ROTATE_90.multiply(Matrix.ROTATE_90));
        Log.setBuffer(new int[] {1, 2, 3});
        System.out.println("log buffer length " + Log.getBuffer().length + ", factory "
            + Log.FACTORY.getClass().getSimpleName() + ", message slots " + MessageException.getMessages().length);
        DocumentChangeEvent event = new DocumentChangeEvent(new Document(), new Selection(), 3, 1.5, 2.5, true);
        System.out.println("document change at index " + event.getIndex() + " (" + event.getX() + ", "
            + event.getY() + ")");
        Graph graph = new Graph();
        GraphVariable[] nodes = new GraphVariable[3];
        for (int i = 0; i < 3; i++) {
            nodes[i] = graph.createVariable();
            // Only i == 1 takes the 0 branch, so node 0 sits at (0, 0), node 1 at (80, 0) and node
            // 2 at (160, 120), each 40 by 30.
            graph.setLocation(nodes[i], i * 80, i == 1 ? 0 : 60 * i);
            graph.setSize(nodes[i], 40, 30);
        }
        graph.addEdge(nodes[0], nodes[1]);
        // Both edges leave node 0: one goes to a node at the same y, the other to a node at larger
        // x and y.
        graph.addEdge(nodes[0], nodes[2]);
        PolylineEdgeRouter router = new PolylineEdgeRouter();
        // The grid option goes onto the router's option handler before start is called on the
        // graph.
        router.getOptionHandler().set("GRID_ENABLED", true);
        router.start(graph);
        // Prints each edge in edge-list order, with its source point, its path points and its
        // target point.
        for (Owner e : graph.edgeList()) {
            System.out.println("routed " + e + ": " + graph.getSourcePointAbs(e) + " " + graph.getPathPoints(e)
                + " " + graph.getTargetPointAbs(e));
        }
        Context layered = new Context();
        var hub = layered.createVariable();
        List<Object> edges = new ArrayList<>();
        // Targets are made at x 40, 10 and 25, all at y 0, so the edge list starts in creation
        // order, which is not ascending x.
        for (double x : new double[] {40, 10, 25}) {
            var target = layered.createVariable();
            layered.setLocation(target, x, 0);
            edges.add(layered.addEdge(hub, target));
        }
        edges.sort(new VertexXComparator());
        System.out.println("edges by target x: " + edges);
        CalculatorRegistry profiles = Profiles.getRegistry();
        // The default component map is taken, and only its Calculator entry is replaced, before it
        // is registered as profile A.
        Map components = profiles.defaultComponents();
        components.put(Calculator.class, new Calculator() {});
        profiles.register("A", components);
        profiles.assign(new Profiles(), "A");
        System.out.println("profiles " + profiles.getProfileNames() + ": A's renderer "
            + profiles.getComponent("A", Renderer.class).getClass().getSimpleName() + ", has a calculator "
            + (profiles.getComponent("A", Calculator.class) != null) + ", router " + profiles.getComponent("A", Router.class));
        NodeRealizerRegistry styles = NodeRealizer.getRegistry();
        // As with the profiles, a fresh map gets only a NodeShape entry before it is registered as
        // configuration box.
        Map style = styles.createMap();
        style.put(NodeShape.class, new NodeShape() {});
        styles.addConfiguration("box", style);
        styles.applyConfiguration(new NodeRealizer(), "box");
        System.out.println("node styles " + styles.getNames() + ": box has a shape " + (styles.getByType("box", NodeShape.class) != null)
            + ", border " + styles.getByType("box", NodeBorder.class));
        // The track runs from (0, 0) to (0, 100) and is 10 wide. e1 runs at x 5 from y 50 toward
        // smaller y, and e2 runs at x 3 from y 60 toward larger y.
        Track track = new Track(new Range(0, 0), new Range(0, 100), 10);
        ParallelSegment pair = new ParallelSegment(
            new TrackEdge("e1", new Range(5, 50), new Range(5, 0), 8, track, List.of("a")),
            new TrackEdge("e2", new Range(3, 60), new Range(3, 100), 4, track, List.of("b")), false);
        System.out.println("parallel segment bounds " + pair.getBounds() + ", items " + pair.getItems()
            + ", outline " + pair.getOutline());
        Context ports = new Context();
        GraphVariable left = ports.createVariable(), right = ports.createVariable();
        // No location is set for left; right is placed at (100, 0), and both are 40 by 20.
        ports.setSize(left, 40, 20);
        ports.setLocation(right, 100, 0);
        ports.setSize(right, 40, 20);
        Owner edge = ports.addEdge(left, right);
        // NodeMap is a Lookup, so it can be registered under the Side.PRIMARY key. It holds an
        // Options entry for this one edge only, and any other key reads as null.
        NodeMap topSide = new NodeMap();
        topSide.set(edge, new Options(1, false));
        ports.setProperty(Side.PRIMARY, topSide);
        // The layout is called only after the side map is registered on the graph.
        new PortAwareLayouter().doLayout(ports);
        System.out.println("port-aware layout, source end on the top side: source " + ports.getSourcePointAbs(edge)
            + ", target " + ports.getTargetPointAbs(edge) + " (relative to the centres " + ports.getSourcePoint(edge)
            + ", " + ports.getTargetPoint(edge) + ")");
    }
}
