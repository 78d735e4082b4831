package app.table;

import app.graph.Graph;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.graph.ConstraintGraph;
import app.graph.GraphVariable;

class NodeIteratorTest {

    private final ConstraintGraph g = new ConstraintGraph();
    private final GraphVariable o = g.createVariable(), a = g.createVariable(), b = g.createVariable(),
        c = g.createVariable(), x = g.createVariable();

    private static List<String> steps(Chain chain) {
        List<String> names = new ArrayList<>();
        for (Step s : chain.steps) {
            names.add((s instanceof Fallback ? "F" : "") + s.node);
        }
        return names;
    }

    @Test
    void addsAStepPerNewSuccessorAndAFallbackAtADeadEnd() {
        g.addEdge(o, a);
        g.addEdge(o, a);
        g.addEdge(o, o);
        g.addEdge(a, x);
        g.addEdge(o, b);
        Chain chain = new Chain(new Graph(), o);
        assertFalse(new NodeIterator(chain).advance()); // b's fallback is kept
        assertEquals(List.of("n1", "n2", "Fn2"), steps(chain));
    }

    @Test
    void keepsOneFallbackAndStopsOnMatches() {
        g.addEdge(o, b);
        g.addEdge(o, c);
        Chain chain = new Chain(new Graph(), o);
        NodeIterator iterator = new NodeIterator(chain);
        assertTrue(iterator.advance()); // c's fallback is dropped: none kept at the end
        assertEquals(List.of("n2", "Fn2", "n3"), steps(chain));
        assertTrue(iterator.advance());
        assertEquals(3, chain.steps.size());

        Chain matched = new Chain(new Graph(), o);
        matched.matches.add(b);
        assertFalse(new NodeIterator(matched).advance());
        assertTrue(matched.steps.isEmpty());
    }
}
