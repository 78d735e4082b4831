/*
 * Computes one-dimensional positions for the ordered cursors of a LayoutProblem so that each stays
 * inside its interval, after its predecessor and clear of nearby neighbours. Each call to evaluate
 * rebuilds a constraint graph linking cursors whose extents lie within 2.5 of each other. It then
 * runs sweeps of computeNode with stricter rules (neighbour gaps, per-cursor costs, grid
 * snapping), falling back to the next sweep when one reports ranges and is not valid. optimize
 * reorders the problem's cursor list from those ranges and keeps a move only when the re-evaluated
 * state is better. refine places cursors one by one from a slack-ordered queue and tightens their
 * neighbours' bounds, while the static relaxPositions pushes directional cursors towards the
 * limits left by their neighbours' spacing.
 */
package app.layout;

import app.graph.ConstraintGraph;
import app.graph.EdgeCursor;
import app.graph.GraphVariable;
import app.table.HashChain;
import app.util.ChangeLimiter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class BoundsSolver {
    /**
     * When true, midpointPosition gives an open end of a free run an extra half step, so the
     * placement fraction shifts away from a side that has no anchored neighbour.
     */
    private boolean active = true;
    private final LayoutProblem problem;
    private final boolean bounded;
    private final Grid grid;
    /**
     * Positions closer than this are treated as equal: it bounds slack, absorbs small overshoots
     * of an interval maximum and decides whether a refined position is kept.
     */
    private static final double tolerance = 0.000001;
    /**
     * The same 2.5 is the extent gap below which initSolver links two cursors, the weight of a
     * deferred sweep that ignores costs, and the clearance kept after the furthest neighbour.
     */
    private static final double penalty = 2.5;
    /**
     * Rebuilt on each evaluate call by initSolver, so it always matches the current cursor order;
     * midpointPosition reads its in-edges.
     */
    private app.graph.ConstraintGraph constraintGraph;
    private app.graph.NodeMap indexMap;
    private app.graph.GraphVariable[] nodes;
    private SolveContext context;
    /**
     * Per-cursor separation costs, reloaded by initCosts on each evaluate; two linked cursors are
     * kept apart by the larger of their two costs.
     */
    private double[] costs;
    /**
     * Mapping used by unswapped sweeps and by bound propagation to look up neighbours and
     * dependents; SwappedIndexMap replaces it when a trial exchange is scored.
     */
    private final IndexMap lookup;
    /**
     * Shared by sweep, buildRange and refine; optimize creates its own limiter, so its loop's
     * budget is separate from this one.
     */
    private final app.util.ChangeLimiter limiter;
    private static final long key = HashChain.register(7169817174840482526L, 1923432723893336662L, null).advance(40761589552457L);

    /**
     * The bounds flag and the configured grid are captured once here and passed to every grid snap
     * made by the instance methods.
     */
    BoundsSolver(LayoutProblem problem, SolveContext context) {
        this.problem = problem;
        this.context = context;
        bounded = problem.hasBounds();
        this.grid = context.getConfig().getGrid();
        this.lookup = new IndexMap(this);
        this.limiter = app.util.ChangeLimiter.of(context.getLimits());
    }

    public boolean getActive() {
        return this.active;
    }

    public void setActive(boolean state) {
        this.active = state;
    }

    /**
     * Local search over cursor order: every conflicting range proposes one move, the move is
     * scored by a full evaluate, and it is either kept or undone exactly.
     */
    public SolveState optimize() {
        List<Cursor> cursors = problem.getCursors();
        SolveState current = evaluate(false);
        boolean improved = true;
        ChangeLimiter limiter = ChangeLimiter.of(context.getLimits());
        search:
        while (current.isFeasible() && improved && !limiter.isExhausted()) {
            improved = false;
            ArrayList<RangeResult> ranges = current.ranges;
            RangeResult range = ranges.get(0);
            int next = 1;

            while (range != null) {
                if (range.hasConflict()) {
                    // a negative target selects the alternative move
                    int from = 0;
                    int to = 0;
                    if (range.target < 0) {
                        from = range.altSource;
                        to = range.altTarget;
                    } else if (range.source > range.target) {
                        from = range.source;
                        to = range.target;
                    }
                    // Moves the cursor at from into slot to and shifts the cursors between by one;
                    // the remove/add further down is the exact inverse of this move.
                    cursors.add(to, cursors.remove(from));
                    SolveState candidate = evaluate(false);
                    if (candidate.isBetterThan(current)) {
                        current = candidate;
                        improved = true;
                        // The stored ranges describe the old order, so the search restarts from
                        // the ranges of the accepted state.
                        continue search;
                    }
                    cursors.add(from, cursors.remove(to));
                }
                range = next < ranges.size() ? ranges.get(next++) : null;
            }
        }
        return current;
    }

    /**
     * Tries sweeps in order: plain, deferred, local and then grid, stopping at the first that has
     * no ranges or is valid. With evaluating set, as refine uses it, a successful stricter sweep
     * returns the sweep before it instead; for example, a valid deferred sweep then returns the
     * standard state.
     */
    private SolveState evaluate(boolean evaluating) {
        initSolver();
        initCosts();


        // Plain pass: a cursor only has to reach its interval minimum and stay at or after its
        // predecessor.
        SolveState standard = sweep(null, false, false);
        if (standard.ranges.size() == 0) {
            return standard;
        } else {
            SolveState deferred = sweep(null, false, true);
            if (deferred.isValid()) {
                return evaluating ? standard : deferred;
            } else {
                // Local pass adds per-cursor costs; a grid pass follows only when a grid is
                // configured and this pass is still not valid.
                SolveState local = sweep(null, true, true);
                if (grid != null && !local.isValid()) {
                    SolveState onGrid = sweep(grid, true, true);
                    return evaluating && onGrid.isValid() ? local : onGrid;
                } else {
                    return evaluating && local.isValid() ? deferred : local;
                }
            }
        }
    }

    private SolveState sweep(Grid grid, boolean local, boolean deferred) {
        // nodes, positions and capped are filled strictly in slot order, because computeNode for
        // slot i reads the value just stored for slot i-1.
        NodeResult[] nodes = new NodeResult[problem.size()];
        int totalCount = 0;
        boolean blocked = false;
        ArrayList<RangeResult> ranges = new ArrayList<RangeResult>();
        double[] positions = new double[problem.size()];
        boolean[] capped = new boolean[problem.size()];

        for (int i = 0; i < problem.size(); i++) {
            limiter.isExhausted();
            NodeResult current = computeNode(i, positions, grid, local, deferred, lookup);
            positions[i] = current.getValue();
            capped[i] = current.isCapped();
            nodes[i] = current;
            totalCount += current.getCount();

            // A single blocked node marks the whole state as blocked.
            blocked |= current.isBlocked();

            if (acceptsMove(current, grid, local, deferred)) {
                ranges.add(buildRange(i, positions, capped, grid, local, deferred, current.getCount()));
            }
        }

        // Records which rules the sweep used: 0 plain, 1 deferred, 3 local without grid, 2 local
        // with grid.
        int flags = 0;
        if (deferred) {
            if (local) {
                flags = grid != null ? 2 : 3;
            } else {
                flags = 1;
            }
        }
        return new SolveState(nodes, flags, totalCount, blocked, ranges);
    }

    private boolean acceptsMove(NodeResult node, Grid grid, boolean local, boolean deferred) {
        // A blocked node always proposes a move; otherwise the node must not be limited, and it
        // must not be an active node when no grid is used or when it is fixed. It must also not
        // rely on local or deferred rules that this sweep does not apply.
        return node.isBlocked() || !node.isLimited() && !(node.isActive() && (grid == null || node.isFixed())) && !(node.isLocal() && !local) && !(node.isDeferred() && !deferred);
    }

    /**
     * Searches for slots where the cursor at index could go. Its results are the index, the first
     * slot l whose exchange with index raises the summed count over lower..index (or -1), the
     * start lower, and the first slot r whose exchange with lower raises that count (or -1).
     */
    private RangeResult buildRange(int index, double[] positions, boolean[] capped, Grid grid, boolean local, boolean deferred, int current) {
        Cursor cursor = problem.getCursor(index);
        Interval range = cursor.getInterval();
        int p = index;

        // p becomes the first earlier slot already at or beyond this cursor's interval maximum; if
        // there is none, p stays at index.
        for (int x = 0; x < index; x++) {
            if (positions[x] >= range.getMax()) {
                p = x;
                break;
            }
        }

        int lower = 0;
        int p2 = p;

        // Walks left from p until moving the cursor into slot p2 gives a higher count than its
        // current one. If that trial node is not capped, lower moves further left to the nearest
        // capped slot, or 0. If no slot qualifies, lower and p2 both end at 0.
        while (p2 >= 1) {
            NodeResult moved = computeNode(p2, positions, grid, local, deferred, new SwappedIndexMap(this, index, p2));
            int m = moved.getCount();
            if (m > current) {
                lower = p2;
                if (!moved.isCapped()) {
                    for (int x = p2 - 1; x >= 0; x--) {
                        lower = x;
                        if (capped[x]) break;
                    }
                }
                break;
            }
            p2--;
        }

        int l = lower;
        // Each step compares the same stretch scored with and without the exchange, stopping at
        // the first exchange that costs more.
        while (l <= p2) {
            limiter.isExhausted();
            int l2 = accumulateCost(positions, l, index, grid, local, deferred, new SwappedIndexMap(this, index, l));
            int l1 = accumulateCost(positions, l, index, grid, local, deferred, lookup);
            if (l2 > l1) {
                break;
            }
            l++;
        }
        if (l > p2) {
            l = -1;
        }

        // r1 is the baseline count over lower..index, against which each exchange of lower with a
        // later slot r is compared.
        int r1 = accumulateCost(positions, lower, index, grid, local, deferred, lookup);
        int r = lower + 1;

        while (r <= index) {
            int r2 = accumulateCost(positions, lower, index, grid, local, deferred, new SwappedIndexMap(this, lower, r));
            if (r2 > r1) {
                break;
            }
            r++;
        }
        if (r > index) {
            r = -1;
        }

        return new RangeResult(index, l, lower, r);
    }

    /**
     * Scores a stretch of slots under a given mapping by recomputing positions from start to end
     * and summing the node counts.
     */
    private int accumulateCost(double[] positions, int start, int end, Grid grid, boolean local, boolean deferred, IndexMap map) {
        double[] moved = new double[positions.length];

        // Slots before start keep their swept positions; those from start onward are recomputed in
        // order because each reads the one before it.
        for (int i = 0; i < start; i++) {
            moved[i] = positions[i];
        }

        int cost = 0;

        for (int i = start; i <= end; i++) {
            NodeResult current = computeNode(i, moved, grid, local, deferred, map);
            moved[i] = current.getValue();
            cost += current.getCount();
        }

        return cost;
    }

    /**
     * Places the cursor mapped to a slot from its predecessor's position and, in deferred and
     * local sweeps, its neighbours' positions. Status bits record the outcome: 1 fixed, 2
     * predecessor not past max, 4 neighbour gap fits, 8 cost gap fits, 16 grid snap used, 32
     * pushed past max. The boolean passed with the value is true where the interval minimum
     * decided the position.
     */
    private NodeResult computeNode(int index, double[] positions, Grid grid, boolean includeLocal, boolean includeDeferred, IndexMap map) {
        int nodeIndex = map.indexOf(index);
        Cursor cursor = problem.getCursor(nodeIndex);
        boolean fixed = isFixed(cursor);
        byte status = (byte) (fixed ? 1 : 0);
        // The cursor's own weight is its cost in local sweeps, 2.5 in deferred sweeps and 0
        // otherwise.
        double weight = includeLocal ? costs[nodeIndex] : includeDeferred ? penalty : 0;
        double min = cursor.getInterval().getMin();
        double max = cursor.getInterval().getMax();
        // The first slot has no predecessor, so -Double.MAX_VALUE lets its interval minimum win.
        double previous = index > 0 ? positions[index - 1] : -Double.MAX_VALUE;
        double startGap;

        // A predecessor beyond this interval's maximum pushes the cursor past its range; a fixed
        // cursor within tolerance is held at max instead.
        if (previous > max) {
            if (fixed && previous < max + tolerance) {
                return new NodeResult(max, (byte) (status | 2), false);
            }
            return new NodeResult(previous, (byte) (status | 32), false);
        }

        status |= 2;

        // For example, min 12, max 20 and previous 10 give 12 with the boolean true; previous 15
        // gives 15 with false.
        if (!includeDeferred) {
            if (min > previous) {
                return new NodeResult(min, status, true);
            } else {
                return new NodeResult(previous, status, false);
            }
        } else {
            startGap = Math.max(previous, min);
            double furthestNeighbor = -Double.MAX_VALUE;
            double ownerDistance = -Double.MAX_VALUE;

            // ownerDistance keeps the largest neighbour position plus the larger of the
            // neighbour's weight and this cursor's weight.
            for (Integer neighbor : (List<Integer>) map.neighborsOf(index)) {
                int neighborPos = map.positionOf(neighbor);
                double neighborPosition = positions[neighborPos];
                if (neighborPosition > furthestNeighbor) {
                    furthestNeighbor = neighborPosition;
                }
                double distance = neighborPosition + Math.max(includeLocal ? costs[neighbor] : includeDeferred ? penalty : 0, weight);
                if (distance > ownerDistance) {
                    ownerDistance = distance;
                }
            }

            // Keeps a fixed gap of 2.5 after the furthest neighbour. For example, previous 10 and a
            // neighbour at 8 give required = max(10, 10.5) = 10.5.
            double required = Math.max(previous, furthestNeighbor + penalty);

            // If the neighbour gap cannot fit, the position falls back to max(previous, min) and
            // bit 4 stays clear.
            if (required > max) {
                return new NodeResult(startGap, status, false);
            }

            status |= 4;

            if (!includeLocal) {
                if (min > required) {
                    return new NodeResult(min, status, true);
                } else {
                    return new NodeResult(required, status, false);
                }
            } else {
                double local = Math.max(required, startGap);
                // Each neighbour needs its position plus the larger of the two costs. A neighbour
                // at 8 with costs 3 and 4 requires 12, so with previous 10, fixedLoad is 12.
                double fixedLoad = Math.max(previous, ownerDistance);
                boolean capped = min > fixedLoad;

                // If the cost gap cannot fit below max, the deferred result is used and bit 8
                // stays clear.
                if (fixedLoad > max) {
                    return new NodeResult(local, status, false);
                } else {
                    status |= 8;

                    // A free cursor is snapped onto the grid at or after the required start; a
                    // snap past max is dropped and the unsnapped start is kept.
                    if (grid != null && !fixed) {
                        double gridStart = Math.max(fixedLoad, local);
                        Interval gridInterval = new Interval(gridStart, Double.MAX_VALUE);
                        double snapped = grid.snapWithin(gridStart, gridInterval, bounded);
                        if (snapped > max) {
                            return new NodeResult(gridStart, status, capped);
                        } else {
                            return new NodeResult(snapped, (byte) (status | 16), capped);
                        }
                    } else if (capped) {
                        return new NodeResult(min, status, true);
                    } else {
                        return new NodeResult(fixedLoad, status, false);
                    }
                }
            }
        }
    }

    /**
     * Creates one graph variable per cursor, indexed by slot in indexMap, and adds an edge from
     * each earlier cursor to each later one whose extents lie within 2.5.
     */
    private void initSolver() {
        long seed = key ^ 0x7323e34eb972L;
        constraintGraph = new ConstraintGraph();
        indexMap = constraintGraph.createIndexMap();
        constraintGraph.put("index", indexMap);
        nodes = new GraphVariable[problem.size()];

        for (int i = 0; i < problem.size(); i++) {
            GraphVariable variable = constraintGraph.createVariable();
            nodes[i] = variable;

            indexMap.put(variable, i);

        }

        Interval[] extendedRange = new Interval[problem.size()];

        for (int i = 0; i < problem.size(); i++) {
            Cursor cursor = problem.getCursor(i);
            Interval extended = cursor.getExtent();
            extendedRange[i] = extended;
            GraphVariable variable = nodes[i];

            for (int j = 0; j < i; j++) {
                double gap = extended.gapTo(extendedRange[j]);
                // Two pinned cursors are never linked, since neither can move to make room.
                if (gap < penalty && (!cursor.isPinned() || !problem.getCursor(j).isPinned())) {
                    constraintGraph.addEdge(nodes[j], variable);
                }
            }
        }
    }

    /**
     * Spreads cursors inside the room left by the evaluated state. Each cursor's range runs from
     * its swept value up to a bound propagated back from the last slot. Each placed cursor becomes
     * fixed at its position, and the bounds of the cursors on either side are tightened before the
     * next one is taken from the queue.
     */
    public void refine() {
        SolveState solveState = evaluate(true);
        limiter.isExhausted();
        double[] current = currentPositions(solveState);
        double[] upperBound = upperBounds(solveState);
        double[] slack = new double[problem.size()];

        for (int i = 0; i < problem.size(); i++) {
            double distance = upperBound[i] - current[i];
            // An upper bound below the current value by less than tolerance is snapped to it; a
            // larger inversion resets the cursor to its full interval.
            if (distance < 0.0) {
                if (-distance < tolerance) {
                    upperBound[i] = current[i];
                    distance = 0.0;
                } else {
                    Cursor cursor = problem.getCursor(i);
                    Interval interval = cursor.getInterval();
                    current[i] = interval.getMin();
                    upperBound[i] = interval.getMax();
                    distance = upperBound[i] - current[i];
                }
            }
            slack[i] = Math.max(0.0, distance);
        }
        limiter.isExhausted();
        PairEntry[] entries = new PairEntry[problem.size()];
        // entries holds the queue handle of every cursor still waiting, so that its priority can
        // be updated when its slack changes.
        BoundedMap queue = createQueue(slack, entries);

        while (!queue.isEmpty()) {
            PairEntry top = queue.poll();
            queue.remove(top);
            int index = (Integer) top.getKey();
            entries[index] = null;
            // The weighted midpoint is taken first and then clamped into the cursor's bounds and
            // onto the grid where that applies.
            double position = midpointPosition(index, current, upperBound, slack);
            Cursor cursor = problem.getCursor(index);
            position = clampPosition(index, position, current, upperBound, solveState);
            Interval interval = cursor.getInterval();

            // A result outside the interval by more than tolerance is replaced by the interval's
            // centre.
            if (interval.getMin() > position + tolerance || interval.getMax() + tolerance < position) {
                position = interval.getCenter();
            }

            problem.setPosition(cursor, position);
            upperBound[index] = position;
            current[index] = position;
            slack[index] = 0.0;
            // Bounds are recomputed in a copy and only tightened values are copied back, so a
            // propagation can never widen a cursor's range.
            double[] backupUpper = new double[problem.size()];

            for (int i = 0; i < problem.size(); i++) {
                backupUpper[i] = upperBound[i];
            }

            // Upper bounds flow leftwards from the placed cursor, because propagateUpper reads
            // each slot's right neighbour first.
            if (index > 0) {
                propagateUpper(backupUpper, index - 1, solveState);
                for (int i = 0; i < index; i++) {
                    if (backupUpper[i] < upperBound[i]) {
                        upperBound[i] = backupUpper[i];
                        slack[i] = upperBound[i] - current[i];
                        if (entries[i] != null) {
                            queue.update(entries[i], new Integer(i));
                        }
                    }
                }
            }

            double[] backupLower = new double[problem.size()];

            for (int i = 0; i < problem.size(); i++) {
                backupLower[i] = current[i];
            }

            // Lower bounds flow rightwards from the placed cursor in the same way, raising only
            // values that grow.
            if (index < problem.size() - 1) {
                propagateLower(backupLower, index + 1, solveState);
                for (int i = index + 1; i < problem.size(); i++) {
                    if (backupLower[i] > current[i]) {
                        current[i] = backupLower[i];
                        slack[i] = upperBound[i] - current[i];
                        if (entries[i] != null) {
                            queue.update(entries[i], new Integer(i));
                        }
                    }
                }
            }
        }
    }

    private void initCosts() {
        costs = new double[problem.size()];

        for (int i = 0; i < problem.size(); i++) {
            costs[i] = problem.getCursor(i).getCost();
        }
    }

    private static boolean isFixed(Cursor cursor) {
        return cursor.isPinned() || cursor.isLocked();
    }

    private double[] currentPositions(SolveState state) {
        double[] current = new double[problem.size()];

        for (int i = 0; i < problem.size(); i++) {
            current[i] = state.nodes[i].getValue();
        }
        return current;
    }

    /**
     * Propagates from the last slot leftwards; the last cursor starts unlimited and is capped by
     * its interval maximum.
     */
    private double[] upperBounds(SolveState state) {
        double[] bounds = new double[problem.size()];
        propagateUpper(bounds, bounds.length - 1, state);
        return bounds;
    }

    /**
     * Fixed nodes take their interval maximum. Other nodes take the next slot's bound reduced for
     * active dependents, capped by their interval maximum and, when limited, snapped down onto the
     * grid.
     */
    private void propagateUpper(double[] bounds, int index, SolveState state) {
        for (int i = index; i >= 0; i--) {
            NodeResult node = state.nodes[i];
            if (node.isFixed()) {
                bounds[i] = problem.getCursor(i).getInterval().getMax();
            } else {
                double limit = Double.MAX_VALUE;
                if (i < problem.size() - 1) {
                    limit = upperBoundFrom(i, bounds[i + 1], bounds, state);
                }

                limit = Math.min(limit, problem.getCursor(i).getInterval().getMax());

                if (node.isLimited()) {
                    limit = this.grid.snapWithin(limit, new Interval(-Double.MAX_VALUE, limit), bounded);
                }

                bounds[i] = limit;
            }
        }
    }

    /**
     * Mirror of propagateUpper: fixed nodes take their interval minimum, and others take the
     * previous slot's bound raised for neighbours, floored at their interval minimum and snapped
     * up when limited.
     */
    private void propagateLower(double[] bounds, int index, SolveState state) {
        for (int i = index; i < problem.size(); i++) {
            NodeResult node = state.nodes[i];

            if (node.isFixed()) {
                bounds[i] = problem.getCursor(i).getInterval().getMin();
            } else {
                double value = -Double.MAX_VALUE;

                if (i > 0) {
                    value = lowerBoundFrom(i, bounds[i - 1], bounds, state);
                }

                value = Math.max(value, problem.getCursor(i).getInterval().getMin());
                if (node.isLimited()) {
                    value = this.grid.snapWithin(value, new Interval(value, Double.MAX_VALUE), bounded);
                }

                bounds[i] = value;
            }
        }
    }

    /**
     * Inactive nodes ignore neighbours. Otherwise, for example, origin 5 and a neighbour bound of
     * 8 with costs 3 and 4 give max(5, 8 + 4) = 12.
     */
    private double lowerBoundFrom(int index, double origin, double[] bounds, SolveState state) {
        if (!state.nodes[index].isActive()) {
            return origin;
        } else {

            double value = origin;
            double cost = costs[index];

            for (Integer neighbor : (List<Integer>) lookup.neighborsOf(index)) {
                value = Math.max(value, bounds[neighbor] + Math.max(cost, costs[neighbor]));
            }
            return value;
        }
    }

    /**
     * Only active dependents pull the bound down; for example, origin 30 and a dependent bound of
     * 20 with costs 3 and 4 give min(30, 20 - 4) = 16.
     */
    private double upperBoundFrom(int index, double origin, double[] bounds, SolveState state) {
        double value = origin;
        double cost = costs[index];

        for (Integer dependent : (List<Integer>) lookup.dependentsOf(index)) {
            if (!state.nodes[dependent].isActive()) {
                continue;
            }

            value = Math.min(value, bounds[dependent] - Math.max(cost, costs[dependent]));
        }
        return value;
    }

    private BoundedMap createQueue(final double[] slack, final PairEntry[] entries) {
        // The comparator reads the live slack array, which is why refine calls update on an entry
        // after changing its slack.
        BoundedMap queue = new BoundedMap(problem.size(), new SlackComparator(this, slack));

        for (int i = 0; i < problem.size(); i++) {
            entries[i] = queue.add(new Integer(i), problem.getCursor(i));
        }
        return queue;
    }

    /**
     * Finds the free run around index: it extends to each side while neighbours have slack above
     * tolerance and stops at the first anchored neighbour, whose bound becomes the run's end.
     * Running off the list marks that end as open. The cursor is then placed at the fraction
     * order[index] / order[last] of the span.
     */
    private double midpointPosition(int index, double[] lower, double[] upper, double[] slack) {
        double min = lower[index];
        int first = index;
        int left = index - 1;

        while (left >= 0) {
            min = lower[left];
            first = left;
            if (slack[left] > tolerance) {
                left--;
            } else {
                break;
            }
        }
        boolean openMin = left == -1;

        double max = upper[index];
        int last = index;
        int right = index + 1;

        while (right < problem.size()) {
            max = upper[right];
            last = right;
            if (slack[right] > tolerance) {
                right++;
            } else {
                break;
            }
        }
        boolean openMax = right == problem.size();

        // longest chain of constrained predecessors within the free run
        int[] order = new int[problem.size()];
        // order[i] is the longest chain of in-edges from inside the run ending at i, never below
        // order[i-1]; edges always point from an earlier slot, so sources are finished first.
        for (int i = first; i <= last; i++) {
            EdgeCursor edges = nodes[i].inEdges();

            while (edges.ok()) {
                int sourceIndex = indexMap.getInt(edges.current().source());

                if (sourceIndex >= first) {
                    order[i] = Math.max(order[i], order[sourceIndex] + 1);
                }
                edges.next();
            }

            if (i > 0) {
                order[i] = Math.max(order[i], order[i - 1]);
            }
        }

        // For example, span 0 to 30 with order[index] 1 and order[last] 2 gives 15. With only the
        // minimum end open and active set, the fraction is 1.5 / 2.5, giving 18.
        double denominator = order[last];
        double numerator = order[index];
        if (active) {
            denominator = denominator + (openMin ? 0.5 : 0.0) + (openMax ? 0.5 : 0.0);
            numerator += openMin ? 0.5 : 0.0;
        }

        // A run without constraint chains, or with active off and order[last] 0, puts the cursor
        // in the middle of the span.
        if (denominator == 0.0) {
            return min + (max - min) / 2.0;
        } else {
            return min + (max - min) / denominator * numerator;
        }
    }

    /**
     * Limited nodes are only snapped within their bounds. Others are clamped to their bounds, then
     * to the neighbour and dependent limits when those leave a non-empty range, and finally
     * snapped onto the grid when firstFit returns a non-negative depth.
     */
    private double clampPosition(int index, double position, double[] min, double[] max, SolveState state) {
        NodeResult node = state.nodes[index];
        Interval interval = new Interval(min[index], max[index]);
        if (node.isLimited()) {
            return grid.snapWithin(position, interval, bounded);
        } else {
            position = interval.clamp(position);
            double leftBound = lowerBoundFrom(index, min[index], min, state);
            double rightBound = upperBoundFrom(index, max[index], max, state);
            if (rightBound >= leftBound) {
                interval = new Interval(leftBound, rightBound);
                position = interval.clamp(position);
            }
            if (grid != null && !node.isFixed()) {
                int n = grid.firstFit(interval, bounded, 2);
                if (n >= 0) {
                    return grid.snapWithinDepth(position, interval, bounded, n);
                }
            }
            return position;
        }
    }

    /**
     * Two independent passes over the current positions. Cursors with direction 1 are moved up,
     * working from the last slot so later cursors are settled first. Cursors with direction -1 are
     * then moved down, working from the first slot. A cursor moves only in its own direction and
     * never past the position kept by a close neighbour's spacing.
     */
    public static void relaxPositions(LayoutProblem problem, SolveContext context) {
        boolean bounded = problem.hasBounds();
        Grid grid = context.getConfig().getGrid();
        int n = problem.size();

        for (int i = n - 1; i >= 0; i--) {
            Cursor cursor = problem.getCursor(i);
            int flow = cursor.getDirection();

            if (flow == 1) {
                double maximum = cursor.getInterval().getMax();
                double spacing = nodeSpacing(cursor, context);

                for (int j = i + 1; j < n; j++) {
                    Cursor other = problem.getCursor(j);
                    double otherSpacing = Math.max(spacing, nodeSpacing(other, context));
                    double gap = cursor.getExtent().gapTo(other.getExtent());
                    // A later cursor that touches, or lies closer than the shared spacing, lowers
                    // the maximum.
                    if (gap == 0.0 || gap < otherSpacing) {
                        maximum = Math.min(maximum, problem.getPosition(other) - otherSpacing);
                    }
                }

                // For example, a cursor at 10 with interval maximum 50 and a touching later cursor
                // at 40 with spacing 5 gets maximum 35 and moves to 35.
                double current = problem.getPosition(cursor);
                double proposed = maximum;

                // On a grid, a free cursor is snapped down inside [current, maximum] only if the
                // grid fits that range; otherwise it stays where it is.
                if (grid != null && !isFixed(cursor)) {
                    Interval allowed = new Interval(current, maximum);
                    if (grid.fitsWithin(allowed, bounded)) {
                        proposed = grid.snapWithin(maximum, new Interval(current, maximum), bounded);
                    } else {
                        proposed = current;
                    }
                }

                if (proposed > current) {
                    problem.setPosition(cursor, proposed);
                }
            }
        }

        for (int i = 0; i < n; i++) {
            Cursor cursor = problem.getCursor(i);
            int flow = cursor.getDirection();
            if (flow == -1) {
                double minimum = cursor.getInterval().getMin();
                double spacing = nodeSpacing(cursor, context);

                for (int j = i - 1; j >= 0; j--) {
                    Cursor other = problem.getCursor(j);
                    double otherSpacing = Math.max(spacing, nodeSpacing(other, context));
                    double gap = cursor.getExtent().gapTo(other.getExtent());
                    if (gap < otherSpacing) {
                        // Each earlier cursor closer than the shared spacing raises the lowest
                        // position this cursor may take.
                        minimum = Math.max(minimum, problem.getPosition(other) + otherSpacing);
                    }
                }

                double current = problem.getPosition(cursor);
                double proposed = minimum;

                if (grid != null && !isFixed(cursor)) {
                    Interval allowed = new Interval(current, minimum);
                    if (grid.fitsWithin(allowed, bounded)) {
                        proposed = grid.snapWithin(minimum, new Interval(current, minimum), bounded);
                    } else {
                        proposed = current;
                    }
                }

                // Only a decrease is applied, so this pass never moves a direction -1 cursor
                // upward.
                if (proposed < current) {
                    problem.setPosition(cursor, proposed);
                }
            }
        }
    }

    /**
     * A grouped cursor uses its group's spacing; an ungrouped one uses the largest group spacing
     * found below its vertex.
     */
    private static double nodeSpacing(Cursor cursor, SolveContext context) {
        Config config = context.getConfig();
        if (cursor.getGroup() != null) {
            return config.getGroup(cursor.getGroup()).getSpacing();
        }
        return groupSpacing(cursor.getVertex(), context);
    }

    private static double groupSpacing(Vertex vertex, SolveContext context) {
        if (vertex == null) {
            return 0.0;
        }

        double spacing = 0.0;
        Config config = context.getConfig();
        ArrayList<Vertex> stack = new ArrayList<Vertex>();
        stack.add(vertex);

        // Depth-first walk: grouped cursors contribute their spacing and stop the walk there,
        // while cursors on another vertex push that vertex for a later visit.
        while (!stack.isEmpty()) {
            Vertex current = stack.remove(stack.size() - 1);
            Iterator iterator = current.getCursors().iterator();

            while (iterator.hasNext()) {
                Cursor cursor = (Cursor) iterator.next();
                if (cursor.getGroup() != null) {
                    spacing = Math.max(spacing, config.getGroup(cursor.getGroup()).getSpacing());
                    continue;
                }
                if (cursor.getVertex() != null && cursor.getVertex() != current) {
                    stack.add(cursor.getVertex());
                }
            }
        }
        return spacing;
    }

    /**
     * Static accessors give classes built with this solver, such as the index maps and the
     * comparator, access to its graph variables, its node map and its problem.
     */
    static app.graph.GraphVariable[] getNodes(BoundsSolver solver) {
        return solver.nodes;
    }

    static app.graph.NodeMap getIndexMap(BoundsSolver solver) {
        return solver.indexMap;
    }

    static LayoutProblem getProblem(BoundsSolver solver) {
        return solver.problem;
    }
}
