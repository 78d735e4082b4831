import app.graph.GraphVariable;
import app.graph.NodeMap;
import app.graph.Owner;
import app.layout.Interval;
import app.layout.Orientation;
import app.layout2.Matrix;
import app.model.Flag;
import app.table.Document;
import app.table.DocumentChangeEvent;
import app.table.Selection;
import com.intellij.a.c.Log;
import com.intellij.error.MessageException;
import layout.ports.Context;
import layout.ports.Options;
import layout.ports.PortAwareLayouter;
import layout.ports.Side;

/** Calls the library's public jobs on made-up input and prints what they compute. */
public class Example {
    public static void main(String[] args) {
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
        Context ports = new Context();
        GraphVariable left = ports.createVariable(), right = ports.createVariable();
        ports.setSize(left, 40, 20);
        ports.setLocation(right, 100, 0);
        ports.setSize(right, 40, 20);
        Owner edge = ports.addEdge(left, right);
        NodeMap topSide = new NodeMap();
        topSide.set(edge, new Options(1, false));
        ports.setProperty(Side.PRIMARY, topSide);
        new PortAwareLayouter().doLayout(ports);
        System.out.println("port-aware layout, source end on the top side: source " + ports.getSourcePointAbs(edge)
            + ", target " + ports.getTargetPointAbs(edge) + " (relative to the centres " + ports.getSourcePoint(edge)
            + ", " + ports.getTargetPoint(edge) + ")");
    }
}
