/*
 * Checks how ParallelSegment joins two TrackEdge objects along one Track, vertical or horizontal
 * by its last argument. It covers the bounds, which span the track's width across it, the gap and
 * separation, the outline points, the merged item lists and the owner.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Rect;
import app.geom.Track;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import layout.geom.Range;
import org.junit.jupiter.api.Test;

class ParallelSegmentTest {

    /**
     * Builds an edge from (x, y) to (tx, ty) with a fixed owner and the given item list.
     */
    private static TrackEdge edge(double x, double y, double tx, double ty, double width, Track t, List items) {
        return new TrackEdge("owner", new Range(x, y), new Range(tx, ty), width, t, items);
    }

    @Test
    void verticalTrackExitingUpAndDown() {
        Track t = new Track(new Range(0, 0), new Range(0, 100), 10);
        List items = Arrays.asList("a");
        TrackEdge second = edge(3, 60, 3, 100, 4, t, Collections.emptyList());

        ParallelSegment up = new ParallelSegment(edge(5, 50, 5, 0, 8, t, items), second, false);
        assertEquals(6.0, up.gap);
        assertEquals(6.0, up.separation);
        assertEquals(new Rect(0, 42, 10, 12), up.getBounds());
        // The second edge has no items, so the first edge's list object comes back as it is.
        assertSame(items, up.getItems());
        assertEquals("owner", up.getOwner());
        assertEquals(Arrays.asList(new Range(5, 44), new Range(3, 54)), up.getOutline());

        // Reversing the first edge mirrors the segment about its start at 50: bounds 42 to 54
        // become 46 to 58, and outline 44 and 54 become 56 and 46.
        ParallelSegment down = new ParallelSegment(edge(5, 50, 5, 100, 8, t, items), second, false);
        assertEquals(new Rect(0, 46, 10, 12), down.getBounds());
        assertEquals(Arrays.asList(new Range(5, 56), new Range(3, 46)), down.getOutline());
    }

    @Test
    void horizontalTrackExitingWestAndEast() {
        Track t = new Track(new Range(100, 20), new Range(0, 20), 10);
        TrackEdge second = edge(60, 23, 100, 23, 8, t, Arrays.asList("b"));

        ParallelSegment west = new ParallelSegment(edge(50, 25, 0, 25, 3, t, Arrays.asList("a")), second, true);
        assertEquals(2.0, west.gap);
        assertEquals(3.0, west.separation);
        assertEquals(new Rect(47, 20, 11, 10), west.getBounds());
        // Both edges carry items, so they are joined, the first edge's before the second's.
        assertEquals(Arrays.asList("a", "b"), west.getItems());
        assertEquals(Arrays.asList(new Range(47, 25), new Range(57, 23)), west.getOutline());

        // The same mirroring about 50 along x: bounds 47 to 58 become 42 to 53, and outline 47 and
        // 57 become 53 and 43.
        ParallelSegment east = new ParallelSegment(edge(50, 25, 100, 25, 3, t, Collections.emptyList()), second, true);
        assertEquals(new Rect(42, 20, 11, 10), east.getBounds());
        assertEquals(Arrays.asList("b"), east.getItems());
        assertEquals(Arrays.asList(new Range(53, 25), new Range(43, 23)), east.getOutline());
    }
}
