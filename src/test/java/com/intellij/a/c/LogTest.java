/*
 * Checks that Log keeps the very array given to setBuffer, so later writes show through getBuffer,
 * accepts null, and starts with a SimpleFactory.
 */
package com.intellij.a.c;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LogTest {

    @Test
    void sharesTheBufferUncopiedAndDefaultsTheFactory() {
        assertInstanceOf(SimpleFactory.class, Log.FACTORY);
        int[] buffer = {1, 2};
        Log.setBuffer(buffer);
        buffer[0] = 7;
        assertSame(buffer, Log.getBuffer());
        assertEquals(7, Log.getBuffer()[0]);
        Log.setBuffer(null);
        assertNull(Log.getBuffer());
    }
}
