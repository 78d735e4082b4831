/*
 * Drives SegmentTrack through its public calls and reads it back as owner@coord:minEnd..maxEnd
 * entries. The tests trace how addRange orders, clamps and drops ranges, how updates, moves and
 * removals keep coordinate order, and how estimated coordinates and overlaps behave.
 */
package bus.route;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.ConstraintGraph;
import app.graph.GraphVariable;
import app.graph.Owner;
import java.util.List;
import layout.geom.Range;
import layout.model.ListIterator;
import org.junit.jupiter.api.Test;

class SegmentTrackTest {

    private final List<Owner> owners;

    SegmentTrackTest() {
        ConstraintGraph g = new ConstraintGraph();
        GraphVariable a = g.createVariable(), b = g.createVariable();
        // Three edges serve only as distinct owners, and list() prints each by its index here.
        owners = List.of(g.addEdge(a, b), g.addEdge(b, a), g.addEdge(a, a));
    }

    /** Lists the segments as "owner@coord:minEnd..maxEnd". */
    private String list(SegmentTrack t) {
        StringBuilder sb = new StringBuilder();
        // segmentIterator gives null on an empty track, so list() is only called once segments
        // exist.
        for (ListIterator it = t.segmentIterator(); it.hasNext(); it.step()) {
            Segment s = (Segment) it.next();
            sb.append(owners.indexOf(s.owner)).append('@').append((int) s.coord).append(':')
                    .append((int) s.minEnd).append("..").append((int) s.maxEnd).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    void keepsSegmentsOverlapsAndEstimatesOfATrack() {
        Owner e0 = owners.get(0), e1 = owners.get(1), e2 = owners.get(2);
        SegmentTrack t = new SegmentTrack(0, 10, 3, 20, true);
        // Ends are sorted and clamped to the 3..20 end range, so 8, 2 becomes 3..8 and 1, 25
        // becomes 3..20.
        t.addRange(e0, 5, 8, 2);
        t.addRange(e1, 2, 1, 25);
        t.addRange(e2, 5, 4, 6);
        // A second range for e0 at coordinate 5 leaves the listed 3..8 unchanged, coordinate 11
        // lies outside 0..10 and is dropped, and 10 itself is kept.
        t.addRange(e0, 5, 0, 1);
        t.addRange(e1, 11, 4, 6);
        t.addRange(e1, 10, 3, 20);
        assertEquals("1@2:3..20 0@5:3..8 2@5:4..6 1@10:3..20", list(t));
        Segment s0 = t.findOwned(e0, true), s2 = t.findOwned(e2, false);
        assertEquals(5.0, s0.coord);
        assertNull(s2);
        assertEquals(10.0, t.findLastOwned(e1).coord);
        // countIntervals matches the number of distinct coordinates here: 2, 5 and 10 give 3, and
        // later 1, 2, 5 and 8 give 4.
        assertEquals(3, t.countIntervals(null, null));

        // With this track's flag true, the new ends come from the y values 4 and 9 of the two
        // points.
        t.updateSegment(s0, new Range(0, 4), new Range(1, 9));
        assertEquals("1@2:3..20 0@5:4..9 2@5:4..6 1@10:3..20", list(t));
        // Moved segments are re-sorted: e2 goes from 5 to 8, and e1's last segment goes from 10 to
        // 1.
        t.moveEndpoint(t.findLastOwned(e2), 8);
        t.moveEndpoint(t.findLastOwned(e1), 1);
        assertEquals("1@1:3..20 1@2:3..20 0@5:4..9 2@8:4..6", list(t));
        assertEquals(1.0, t.minCoord());
        assertEquals(8.0, t.maxCoord());
        assertEquals(4, t.countIntervals(null, null));

        t.removeSegmentAt(2, false);
        t.removeOwnedAt(e1, 1, true);
        t.removeSegment(s0);
        t.removeSegment(t.findLastOwned(e2));
        assertEquals("0@5:4..9", list(t));

        // removeEstCoord(7) drops that coordinate from both estimate sets, leaving only 3 in the
        // first.
        t.addEstCoord(3, 1, true);
        t.addEstCoord(7, 2, true);
        t.addEstCoord(7, 1, false);
        t.removeEstCoord(7);
        assertEquals(1, t.estCount(true));
        assertEquals(0, t.estCount(false));
        assertEquals(3.0, ((EstimatedCoord) t.estCoords(true).first()).coord);

        t.addOverlap(new Segment(e0, 5, 5, 20));
        t.addOverlap(new Segment(e1, 2, 1, 3));
        t.addOverlap(new Segment(e1, 5, 10, 12));
        t.addOverlap(new Segment(e2, 5, -2, 4));
        // e0's 5..20 overlap at coordinate 5 blocks e1 at 7 but not e0 itself.
        assertTrue(t.hasBlockingSegment(7, 5, e1));
        assertFalse(t.hasBlockingSegment(7, 5, e0));
        assertTrue(t.hasBlockingSegment(0, 5, e0));
        assertFalse(t.hasBlockingSegment(3, 2, e0));
        t.clearOverlaps();
        assertFalse(t.hasBlockingSegment(7, 5, e1));
    }

    @Test
    void emptyTrackAndRangeBounds() {
        Owner e0 = owners.get(0);
        SegmentTrack t = new SegmentTrack(0, 10, 3, 20, false);
        assertNull(t.segmentIterator());
        assertTrue(Double.isNaN(t.minCoord()));
        assertNull(t.findOwned(e0, true));
        assertNull(t.findLastOwned(e0));
        t.removeSegmentAt(0, true);
        t.moveEndpoint(new Segment(e0, 1, 3, 4), 2);
        assertEquals(0, t.estCount(true));
        assertNull(t.estCoords(false));
        assertFalse(t.hasBlockingSegment(0, 0, null));
        assertEquals(0, t.countIntervals(null, null));

        // -0.5 lies below the low bound 0 and is dropped, while 0 itself is kept.
        t.addRange(e0, -0.5, 4, 5);
        t.addRange(e0, 0, 4, 5);
        assertEquals("0@0:4..5", list(t));
        assertEquals(1, t.countIntervals(null, null));
    }

    @Test
    void removalMoveAndUpdateRules() {
        Owner e0 = owners.get(0), e1 = owners.get(1), e2 = owners.get(2);
        SegmentTrack t = new SegmentTrack(0, 10, 3, 20, false);
        t.addRange(e0, 5, 3, 6);
        t.addRange(e1, 5, 3, 7);
        t.addRange(e2, 5, 3, 8);
        t.addRange(e1, 7, 3, 9);
        // Only e0's segment at coordinate 5 is removed, and e1 and e2 keep theirs.
        t.removeSegmentAt(5, true);
        assertEquals("1@5:3..7 2@5:3..8 1@7:3..9", list(t));

        // onto a coordinate the owner already holds: the moved segment goes, the other stays
        t.moveEndpoint(t.findOwned(e1, true), 7);
        // outside [low, high] and onto its own coordinate: nothing changes
        t.moveEndpoint(t.findOwned(e2, true), 11);
        t.moveEndpoint(t.findOwned(e2, true), 5);
        assertEquals("2@5:3..8 1@7:3..9", list(t));
        t.moveEndpoint(t.findOwned(e2, true), 9);
        assertEquals("1@7:3..9 2@9:3..8", list(t));

        // a horizontal track spans the x of the points
        t.updateSegment(t.findLastOwned(e1), new Range(12, 0), new Range(1, 30));
        // The x values 12 and 1 span 1..12, and the 3..20 end range raises the lower end to 3.
        assertEquals("1@7:3..12 2@9:3..8", list(t));
    }
}
