/*
 * Checks that NodeIterator yields a view's row list and then its column list, each from last to
 * first, and that it does not support remove.
 */
package app.graph;

import static org.junit.jupiter.api.Assertions.*;

import app.core.ElementView;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.jupiter.api.Test;

class NodeIteratorTest {

    /**
     * Only the row and column lists are given; the other view values are null.
     */
    private static NodeIterator over(List<?> rows, List<?> columns) {
        return new NodeIterator(new ElementView(null, null, null, rows, columns));
    }

    private static List<Object> drain(NodeIterator it) {
        List<Object> out = new ArrayList<>();
        it.forEachRemaining(out::add);
        return out;
    }

    @Test
    void yieldsRowsThenColumnsFromLastToFirst() {
        NodeIterator it = over(List.of("r0", "r1"), List.of("c0", "c1", "c2"));
        assertThrows(UnsupportedOperationException.class, it::remove);
        // Two rows and three columns give five items: the rows first, and each list reversed.
        assertEquals(List.of("r1", "r0", "c2", "c1", "c0"), drain(it));
        assertFalse(it.hasNext());
        // Past the end, next throws NoSuchElementException, and an iterator over two empty lists
        // has nothing from the start.
        assertThrows(NoSuchElementException.class, it::next);
        assertFalse(over(List.of(), List.of()).hasNext());
    }
}
