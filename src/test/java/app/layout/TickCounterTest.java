/*
 * Checks that AdaptiveTimer.advance reports true only once 50 ms past the start have gone by, and
 * that RejectAllFilter.advance stays false while counting all 1000 calls.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TickCounterTest {

    @Test
    void adaptiveTimerReportsItsEndTimeAndRejectAllNever() {
        long start = System.currentTimeMillis();
        AdaptiveTimer timer = new AdaptiveTimer(start, start + 50);
        while (!timer.advance()) {
            // Fails instead of looping forever if the end is never reported.
            assertTrue(timer.elapsedTime() < 5000, "timer never reported its end");
        }
        assertTrue(System.currentTimeMillis() - start >= 50);
        assertTrue(timer.getCount() >= 50);

        RejectAllFilter filter = new RejectAllFilter();
        for (int i = 0; i < 1000; i++) {
            assertFalse(filter.advance());
        }
        assertEquals(1000, filter.getCount());
    }
}
