/*
 * Exercises a Grid built as Grid(3, 0, 10) whose lines lie 10 apart: index lookup, clamping a
 * range to grid values, snapping inside an interval, the depth-limited first fit and the distance
 * to the grid per query orientation. Null marks a range holding no grid value, and positive
 * infinity a value whose interval holds no grid line.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class GridTest {

    private final Grid grid = new Grid(3, 0, 10);

    @Test
    void snapsToTheGridValuesInsideAnInterval() {
        assertEquals(1, grid.floorIndex(20, false));
        assertEquals(3, grid.ceilIndex(20, false));
        assertEquals(new Interval(10, 30), grid.clampRange(new Interval(5, 35), false));
        // No multiple of 10 lies in [11, 19], so nothing is left to clamp to.
        assertNull(grid.clampRange(new Interval(11, 19), false));
        assertEquals(20.0, grid.snapWithin(23, new Interval(0, 100), false));
        assertEquals(30.0, grid.snapWithin(27, new Interval(0, 100), false));
        // Neither 20 nor 30 lies inside [21, 29], so there is no value to snap to.
        assertEquals(Double.POSITIVE_INFINITY, grid.snapWithin(23, new Interval(21, 29), false));
    }

    @Test
    void firstFitHalvesTheCellUpToTheDepth() {
        assertEquals(0, grid.firstFit(new Interval(-Double.MAX_VALUE, 1), false, 0));
        assertEquals(0, grid.firstFit(new Interval(0, 100), false, 0));
        assertEquals(-1, grid.firstFit(new Interval(3, 8), false, 0));
        assertEquals(1, grid.firstFit(new Interval(3, 8), false, 2));
    }

    @Test
    void queryOrientationPicksPhaseOrOrigin() {
        Interval all = new Interval(0, 100);
        // Under the two orientations 24 lies 4 and 1 away from the nearest line, so each
        // orientation measures against its own set of lines.
        assertEquals(4.0, grid.distanceToGrid(24, new Query(all, null, true)));
        assertEquals(1.0, grid.distanceToGrid(24, new Query(all, null, false)));
        assertEquals(Double.POSITIVE_INFINITY,
            grid.distanceToGrid(24, new Query(new Interval(21, 29), null, true)));
    }
}
