/*
 * Checks that the collector writes each accepted error into slot zero of the array it was given.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ErrorCollectorTest {

    @Test
    void keepsTheLatestErrorInSlotZero() {
        Throwable[] errors = new Throwable[2];
        ErrorCollector collector = new ErrorCollector(new Context() {}, errors);
        Exception first = new IllegalStateException("first"), second = new RuntimeException("second");
        collector.accept(first);
        collector.accept(second);
        // The second error overwrites the first, and the other slot is never written.
        assertSame(second, errors[0]);
        assertNull(errors[1]);
    }
}
