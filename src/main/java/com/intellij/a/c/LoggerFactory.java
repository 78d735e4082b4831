package com.intellij.a.c;

/**
 * Creates the loggers that {@link Log} hands out.
 */
public interface LoggerFactory {
}
