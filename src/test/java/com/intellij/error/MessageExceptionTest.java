package com.intellij.error;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MessageExceptionTest {

    @Test
    void startsWithFiveEmptyMessageSlots() {
        Throwable cause = new IllegalStateException();
        assertSame(cause, new MessageException(cause).getCause());
        assertArrayEquals(new String[5], MessageException.getMessages());
    }
}
