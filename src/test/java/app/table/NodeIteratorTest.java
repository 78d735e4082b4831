/*
 * Runs a NodeIterator over a Chain started at one node and checks the steps it appends and what
 * advance returns. A step is added for each distinct successor, and a Fallback step where that
 * successor leads nowhere. The chain's match set can stop the walk before any step is added. The
 * five nodes are made in order, and the expected labels put a as n1, b as n2 and c as n3.
 */
package app.table;

import app.graph.Graph;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.graph.GraphVariable;

class NodeIteratorTest {

    private final Graph g = new Graph();
    private final GraphVariable o = g.createVariable(), a = g.createVariable(), b = g.createVariable(),
        c = g.createVariable(), x = g.createVariable();

    /**
     * Lists the chain's steps by node label, marking fallback steps with a leading F.
     */
    private static List<String> steps(Chain chain) {
        List<String> names = new ArrayList<>();
        for (Step s : chain.steps) {
            names.add((s instanceof Fallback ? "F" : "") + s.node);
        }
        return names;
    }

    @Test
    void addsAStepPerNewSuccessorAndAFallbackAtADeadEnd() {
        // The duplicate edge to a and the self-loop on o add no further steps; x hangs off a and
        // is never reached from o.
        g.addEdge(o, a);
        g.addEdge(o, a);
        g.addEdge(o, o);
        g.addEdge(a, x);
        g.addEdge(o, b);
        Chain chain = new Chain(g, o);
        assertFalse(new NodeIterator(chain).advance()); // b's fallback is kept
        // From o: a step for a, a step for b, and a fallback for b, which has no successors.
        assertEquals(List.of("n1", "n2", "Fn2"), steps(chain));

        // b's kept fallback does not keep a's second, filtered step
        g.addEdge(c, b);
        g.addEdge(c, a);
        g.addEdge(c, a);
        Chain second = new Chain(g, c);
        // From c the successors come as b, a and a again, which yields b's step, b's fallback, and
        // then a single step for a.
        assertTrue(new NodeIterator(second).advance());
        assertEquals(List.of("n2", "Fn2", "n1"), steps(second));
    }

    @Test
    void keepsOneFallbackAndStopsOnMatches() {
        g.addEdge(o, b);
        g.addEdge(o, c);
        Chain chain = new Chain(g, o);
        NodeIterator iterator = new NodeIterator(chain);
        // From o: b's step, b's fallback, then c's step.
        assertTrue(iterator.advance()); // c's fallback is dropped: none kept at the end
        assertEquals(List.of("n2", "Fn2", "n3"), steps(chain));
        assertTrue(iterator.advance());
        // A second advance still returns true but adds no step.
        assertEquals(3, chain.steps.size());

        Chain matched = new Chain(g, o);
        matched.matches.add(b);
        // With b already matched, advance returns false and adds no steps.
        assertFalse(new NodeIterator(matched).advance());
        assertTrue(matched.steps.isEmpty());
    }
}
