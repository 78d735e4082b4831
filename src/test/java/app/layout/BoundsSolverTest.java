/*
 * Exercises BoundsSolver on LayoutProblem cursors, each with a position interval and an extent
 * interval. optimize can reorder the problem's cursors and reports flags, a blocked mark, a count,
 * node results and ranges in a SolveState. refine then sets the final positions. relaxPositions
 * pushes already placed cursors by their direction until group spacing or their bounds stop them.
 * NeighborIndex is checked for the slot mapping it builds over a span.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class BoundsSolverTest {

    private static Cursor c(double min, double max, double e1, double e2, int direction) {
        return new Cursor(new Interval(min, max), new Interval(e1, e2), 3, direction);
    }

    /**
     * A null grid leaves positions free, while a Grid snaps them, as the paired cases below show.
     */
    private static SolveContext context(Grid grid) {
        Config config = new Config();
        config.setGrid(grid);
        return new SolveContext(config, 100);
    }

    private static double[] positions(LayoutProblem p, Cursor... cs) {
        double[] r = new double[cs.length];
        for (int i = 0; i < cs.length; i++) {
            r[i] = p.getPosition(cs[i]);
        }
        return r;
    }

    /**
     * Requires optimize to finish with no flags and no ranges before refine runs, then returns the
     * positions in argument order.
     */
    private static double[] distribute(Grid grid, Cursor... cs) {
        LayoutProblem p = new LayoutProblem(new ArrayList<>(Arrays.asList(cs)), true);
        BoundsSolver s = new BoundsSolver(p, context(grid));
        SolveState state = s.optimize();
        assertEquals(0, state.flags);
        assertTrue(state.ranges.isEmpty());
        s.refine();
        return positions(p, cs);
    }

    @Test
    void spreadsLinkedCursorsOverTheirRoomOnAndOffTheGrid() {
        // c0-c1, c0-c2 and c1-c2 are linked (extents under 2.5 apart); c3 stands alone
        assertArrayEquals(new double[] {25.0 / 3, 25, 30, 125.0 / 3},
            distribute(null, c(0, 30, 0, 10, 0), c(0, 30, 5, 15, 0), c(0, 30, 12, 20, 0), c(40, 50, 100, 110, 0)), 1e-9);
        // On the grid of 5 each position lands on a multiple of 5: 25/3 moves to 10 and 125/3 to
        // 40, the nearest grid points, while 25 and 30 stay where they were.
        assertArrayEquals(new double[] {10, 25, 30, 40},
            distribute(new Grid(0, 0, 5), c(0, 30, 0, 10, 0), c(0, 30, 5, 15, 0), c(0, 30, 12, 20, 0), c(40, 50, 100, 110, 0)), 1e-9);
    }

    @Test
    void optimizeMovesACursorPastAPinnedConflict() {
        Cursor c0 = c(30, 50, 0, 5, 0), c1 = c(0, 20, 0, 5, 0), c2 = c(40, 50, 15, 20, 0), c3 = c(20, 40, 10, 15, 0);
        c3.pinned = true;
        LayoutProblem p = new LayoutProblem(new ArrayList<>(Arrays.asList(c0, c1, c2, c3)), true);
        BoundsSolver s = new BoundsSolver(p, context(null));
        SolveState state = s.optimize();
        // optimize reorders the problem's own cursor list; the pinned c3 stays last.
        assertEquals(Arrays.asList(c1, c2, c0, c3), p.getCursors());
        assertFalse(state.blocked);
        assertEquals(8, state.count);
        s.refine();
        // c0, c2 and c3 all end at 40, inside their intervals of 30 to 50, 40 to 50 and 20 to 40,
        // and c1 ends at the top of its 0 to 20 interval.
        assertArrayEquals(new double[] {40, 20, 40, 40}, positions(p, c0, c1, c2, c3));

        // links 1-2, 1-3, 2-3: the move of cursor 2 to slot 0 is tried and kept
        p = new LayoutProblem(new ArrayList<>(Arrays.asList(
            c(10, 20, 100, 110, 0), c(50, 70, 0, 10, 0), c(20, 50, 5, 15, 0), c(0, 10, 12, 20, 0))), true);
        state = new BoundsSolver(p, context(null)).optimize();
        assertEquals(3, state.count);
        assertEquals(1, state.ranges.size());
        RangeResult r = state.ranges.get(0);
        assertArrayEquals(new int[] {3, -1, 0, 2}, new int[] {r.source, r.target, r.altSource, r.altTarget});
    }

    @Test
    void overConstrainedCursorsStillEndInsideTheirIntervals() {
        for (boolean locked : new boolean[] {false, true}) {
            Cursor c0 = c(20, 30, 0, 10, 0), c1 = c(0, 10, 5, 15, 0);
            // Both passes run the same checks; only the fixed and limited marks of c0's node
            // result depend on whether c0 is locked.
            c0.locked = locked;
            LayoutProblem p = new LayoutProblem(new ArrayList<>(Arrays.asList(c0, c1)), true);
            BoundsSolver s = new BoundsSolver(p, context(new Grid(0, 0, 5)));
            SolveState state = s.optimize();
            // the grid sweep: c0 passes every stage, c1 stays blocked behind it
            assertEquals(2, state.flags);
            assertTrue(state.blocked);
        assertEquals(3, state.count);
            NodeResult n0 = state.nodes[0], n1 = state.nodes[1];
            assertEquals(locked, n0.isFixed());
            assertEquals(!locked, n0.isLimited());
            assertTrue(n0.isActive() && n0.isCapped() && !n0.isBlocked());
            assertTrue(n1.isBlocked() && !n1.isActive() && !n1.isDeferred());
            assertEquals(1, state.ranges.size());
            s.refine();
            // Both cursors still end inside their intervals: c0 at its lower bound 20, and c1 at
            // 5, a grid point within 0 to 10.
            assertArrayEquals(new double[] {20, 5}, positions(p, c0, c1));
        }
    }

    @Test
    void relaxPushesCursorsTheirWayUpToTheSpacing() {
        // x, y and z only supply vertices and groups: c4's vertex v holds x (group g2) and y, and
        // y's vertex w holds z (group g3).
        Vertex v = new Vertex(), w = new Vertex();
        Cursor x = c(0, 0, 0, 0, 0), y = c(0, 0, 0, 0, 0), z = c(0, 0, 0, 0, 0);
        x.group = "g2";
        y.vertex = w;
        z.group = "g3";
        v.getCursors().addAll(List.of(x, y));
        w.getCursors().add(z);
        for (Grid grid : new Grid[] {null, new Grid(0, 0, 5)}) {
            Cursor c0 = c(5, 20, 0, 10, -1), c1 = c(0, 30, 10, 20, 1), c2 = c(0, 40, 20, 30, 0);
            Cursor c3 = c(30, 50, 60, 70, 1), c4 = c(0, 60, 50, 60, -1);
            c0.group = c1.group = c2.group = "g";
            c4.vertex = v;
            LayoutProblem p = new LayoutProblem(new ArrayList<>(Arrays.asList(c0, c1, c2, c3, c4)), true);
            double[] start = {10, 12, 25, 35, 60};
            for (int i = 0; i < start.length; i++) {
                p.setPosition(p.getCursor(i), start[i]);
            }
            SolveContext context = context(grid);
            // Off the grid, direction -1 pushes down and 1 pushes up: c0 goes from 10 to its lower
            // bound 5, c1 from 12 to 21 (4 below c2), c3 from 35 to its upper bound 50, and c4
            // from 60 to 58. c2, with direction 0, stays at 25. On the grid c1 stops at 20, the
            // highest multiple of 5 that keeps 4 below 25.
            context.getConfig().setGroupSpacing("g", 4);
            context.getConfig().setGroupSpacing("g2", 6);
            context.getConfig().setGroupSpacing("g3", 8);
            BoundsSolver.relaxPositions(p, context);
            // c4 keeps 8 (its vertex's nested group) from c3; on the grid it cannot reach 55
            assertArrayEquals(grid == null ? new double[] {5, 21, 25, 50, 58} : new double[] {5, 20, 25, 50, 60},
                positions(p, c0, c1, c2, c3, c4));
        }
        // a later cursor 2 apart, under the spacing of 4, stops the rightward push as on the left
        Cursor a = c(0, 30, 0, 10, 1), b = c(0, 40, 12, 20, 0);
        a.group = b.group = "g";
        LayoutProblem p = new LayoutProblem(new ArrayList<>(Arrays.asList(a, b)), true);
        p.setPosition(a, 5);
        p.setPosition(b, 20);
        SolveContext context = context(null);
        context.getConfig().setGroupSpacing("g", 4);
        BoundsSolver.relaxPositions(p, context);
        // a stops at 16, which is 20 minus the spacing of 4, well short of its upper bound of 30.
        assertArrayEquals(new double[] {16, 20}, positions(p, a, b));
    }

    @Test
    void neighborIndexMovesTheSpanStartAfterItsEndAndBack() {
        List<Cursor> cs = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            cs.add(c(0, 1, 0, 1, 0));
        }
        BoundsSolver s = new BoundsSolver(new LayoutProblem(cs, true), context(null));
        // Over the span 1 to 4, up moves slot 1 after slot 4, so indexOf reads 0,2,3,4,1,5 and
        // positionOf is its inverse. down, built from 4 to 1, gives the reverse: its next matches
        // up's positionOf and its previous matches up's indexOf. Slots 0 and 5 lie outside the
        // span and stay put.
        NeighborIndex up = new NeighborIndex(s, 1, 4), down = new NeighborIndex(s, 4, 1);
        int[] upNext = {0, 2, 3, 4, 1, 5}, upPrev = {0, 4, 1, 2, 3, 5};
        int[] downNext = {0, 4, 1, 2, 3, 5}, downPrev = {0, 2, 3, 4, 1, 5};
        for (int i = 0; i < 6; i++) {
            assertEquals(upNext[i], up.indexOf(i));
            assertEquals(upPrev[i], up.positionOf(i));
            assertEquals(downNext[i], down.next(i));
            assertEquals(downPrev[i], down.previous(i));
        }
    }
}
