/*
 * Checks HeapQueue as a min-priority queue of Slot objects: insert, update and remove keep
 * contains and peek consistent, equal keys leave in insertion order, and clear empties the queue
 * and resets each slot's mark.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class HeapQueueTest {

    @Test
    void pollsCheapestFirstAndEqualCostsInInsertionOrder() {
        HeapQueue q = new HeapQueue();
        Slot a = new Slot(), b = new Slot(), c = new Slot(), d = new Slot();
        q.insert(a, 5);
        q.insert(b, 1);
        q.insert(c, 3);
        q.insert(d, 3);
        assertSame(b, q.peek());
        // Lowering a's key from 5 to 0 moves it ahead of b, which held the minimum 1.
        q.update(a, 0);
        assertEquals(0.0, q.keyOf(a));
        assertSame(a, q.poll());
        assertSame(b, q.poll());
        // c and d both cost 3; c was inserted first and leaves first.
        assertSame(c, q.poll());
        assertFalse(q.contains(c));
        assertSame(d, q.poll());
        assertTrue(q.isEmpty());
    }

    @Test
    void removeAndClearUnlinkTheSlots() {
        HeapQueue q = new HeapQueue();
        Slot e = new Slot(), f = new Slot(), g = new Slot();
        q.insert(e, 2);
        q.insert(f, 4);
        q.insert(g, 1);
        q.remove(g);
        assertFalse(q.contains(g));
        assertSame(e, q.peek());
        // clear unmarks slots as well as unlinking them, which the mark set here lets the last
        // assertion show.
        f.setMarked(true);
        q.clear();
        assertTrue(q.isEmpty());
        assertFalse(q.contains(e));
        assertFalse(q.contains(f));
        assertFalse(f.marked);
    }
}
