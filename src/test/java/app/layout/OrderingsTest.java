/*
 * Checks the comparators and small value types that order layout candidates. ByBoundsComparator
 * sorts by one query interval chosen through its Graph argument, and PointComparator orders ranges
 * by their two coordinates with a small tolerance. ValueComparator orders by weight, BestPick
 * keeps the closest cursor, and NodePair compares its two ends in order.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.*;

import app.model.order.WeightedElement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import layout.geom.Range;
import org.junit.jupiter.api.Test;

class OrderingsTest {

    private static Candidate candidate(double min0, double max0, double min1, double max1) {
        return new Candidate(new Query[] {new Query(new Interval(min0, max0), null, true),
            new Query(new Interval(min1, max1), null, false)});
    }

    @Test
    void byBoundsPutsEnclosingIntervalsFirstOnTheGraphsSide() {
        // Enclosing intervals sort first: with Graph(0) the first intervals [0, 20], [0, 10], [5,
        // 6] give b, a, c; with Graph(1) the second ones give c, b, a.
        Candidate a = candidate(0, 10, 5, 6), b = candidate(0, 20, 0, 10), c = candidate(5, 6, 0, 20);
        List<Candidate> list = new ArrayList<>(Arrays.asList(a, b, c));
        list.sort(new ByBoundsComparator(new Graph(0)));
        assertEquals(Arrays.asList(b, a, c), list);
        list.sort(new ByBoundsComparator(new Graph(1)));
        assertEquals(Arrays.asList(c, b, a), list);
        // Equal first intervals compare as 0 under Graph(0), whatever the second intervals hold.
        assertEquals(0, new ByBoundsComparator(new Graph(0)).compare(a, candidate(0, 10, 1, 2)));
    }

    @Test
    void pointAndWeightComparators() {
        PointComparator p = new PointComparator(new Overlay());
        // Differences of 1e-7 in both coordinates count as equal.
        assertEquals(0, p.compare(new Range(1, 2), new Range(1 + 1e-7, 2 - 1e-7)));
        // The first coordinate decides before the second: 1 < 2 gives -1 although 2 > 0.
        assertEquals(-1, p.compare(new Range(1, 2), new Range(2, 0)));
        assertEquals(1, p.compare(new Range(1, 2), new Range(1, 1.9)));
        assertEquals(-1, p.compare(new Range(1, 2), new Range(1, 2.1)));

        ValueComparator v = new ValueComparator(new Scheduler());
        WeightedElement one = () -> 1, two = () -> 2, nan = () -> Double.NaN;
        assertEquals(-1, v.compare(one, two));
        assertEquals(1, v.compare(two, one));
        // A NaN weight compares as equal to 1 rather than ordering either way.
        assertEquals(0, v.compare(nan, one));
    }

    @Test
    void bestPickKeepsTheSmallestDistanceAndTellsTheNode() {
        Vertex v = new Vertex(), w = new Vertex();
        Cursor c1 = cursor(v, 5), c2 = cursor(v, 3), c3 = cursor(w, 3);
        BestPick pick = new BestPick(c1);
        pick.offer(c2);
        assertSame(c2, BestPick.bestOf(pick));
        assertEquals(1, BestPick.stateOf(pick));
        // A closer cursor on the same vertex has already replaced c1 with state 1; an equal
        // distance from another vertex keeps c2 as best and moves the state to 2.
        pick.offer(c3);
        assertSame(c2, BestPick.bestOf(pick));
        assertEquals(2, BestPick.stateOf(pick));
    }

    private static Cursor cursor(Vertex v, double distance) {
        Cursor c = new Cursor(new Interval(0, 1), new Interval(0, 1), 0, 0);
        c.vertex = v;
        c.distance = distance;
        return c;
    }

    @Test
    void nodePairsEqualOnTheSameEndsInOrder() {
        Vertex v = new Vertex(), w = new Vertex();
        assertEquals(new NodePair(v, w), new NodePair(v, w));
        assertEquals(new NodePair(v, w).hashCode(), new NodePair(v, w).hashCode());
        assertNotEquals(new NodePair(v, w), new NodePair(w, v));
        NodePair open = new NodePair(v, null);
        assertEquals(open, open);
        // A pair with a null end equals only itself, not a new pair with the same ends.
        assertNotEquals(open, new NodePair(v, null));
    }
}
