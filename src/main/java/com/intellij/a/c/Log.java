package com.intellij.a.c;

/**
 * Static holder for the logger factory and a shared int buffer.
 */
public class Log {
    public static LoggerFactory FACTORY = new SimpleFactory();
    private static int[] buffer = null;

    /**
     * Replaces the shared buffer.
     *
     * @param input the new buffer, may be null
     */
    public static void setBuffer(int[] input) {
        buffer = input;
    }

    public static int[] getBuffer(){
        // The same array is returned without copying, so callers see later changes to it; it is
        // null until setBuffer is called.
        return buffer;
    }
}
