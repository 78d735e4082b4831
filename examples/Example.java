import app.geom.Track;
import app.layout.Edge2;
import app.layout.Interval;
import app.layout.Orientation;
import app.layout.ParallelSegment;
import app.layout2.Matrix;
import app.model.Flag;
import app.table.Document;
import app.table.DocumentChangeEvent;
import app.table.Selection;
import com.intellij.a.c.Log;
import com.intellij.error.MessageException;
import java.util.List;
import layout.geom.Range;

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
        Track track = new Track(new Range(0, 0), new Range(0, 100), 10);
        ParallelSegment pair = new ParallelSegment(
            new Edge2("e1", new Range(5, 50), new Range(5, 0), 8, track, List.of("a")),
            new Edge2("e2", new Range(3, 60), new Range(3, 100), 4, track, List.of("b")), false);
        System.out.println("parallel segment bounds " + pair.getBounds() + ", items " + pair.getItems()
            + ", outline " + pair.getOutline());
    }
}
