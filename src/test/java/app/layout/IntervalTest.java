/*
 * Checks Interval arithmetic; endpoints may be given in either order, as new Interval(5, 2) acts
 * as [2, 5] throughout.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Rect;
import org.junit.jupiter.api.Test;

class IntervalTest {

    @Test
    void arithmeticOnOverlappingAndDisjointIntervals() {
        Interval a = new Interval(5, 2), b = new Interval(4, 9), c = new Interval(7, 9);
        assertEquals(new Interval(4, 5), Interval.intersection(a, b));
        assertNull(Interval.intersection(a, c));
        assertEquals(new Interval(2, 9), Interval.union(a, c));
        assertEquals(new Interval(4, 5), Interval.commonRange(a, b));
        assertNull(Interval.commonRange(a, c));
        assertEquals(0.0, a.gapTo(b));
        // c starts at 7 and a ends at 5, a gap of 2, while the overlapping a and b have gap 0.
        assertEquals(2.0, c.gapTo(a));
        assertEquals(5.0, a.clamp(7));
        assertEquals(2.0, a.clamp(-1));
        Rect r = Interval.toRect(a, b);
        // toRect takes x and width from a, [2, 5] giving 2 and 3, and y and height from b, [4, 9]
        // giving 4 and 5.
        assertEquals(new Rect(2, 4, 3, 5), r);
    }

    @Test
    void signedZerosDifferButHashAlike() {
        Interval pos = new Interval(0.0, 1), neg = new Interval(-0.0, 1);
        // equals tells 0.0 from -0.0 while hashCode does not, so the two share a hash bucket yet
        // stay distinct keys.
        assertNotEquals(pos, neg);
        assertEquals(pos.hashCode(), neg.hashCode());
    }
}
