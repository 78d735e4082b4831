/*
 * Checks that MessageException starts with an array of five null messages.
 */
package com.intellij.error;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MessageExceptionTest {

    @Test
    void startsWithFiveEmptyMessageSlots() {
        assertArrayEquals(new String[5], MessageException.getMessages());
    }
}
