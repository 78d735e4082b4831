package com.intellij.core.request;

/**
 * A request passed to an error handler.
 */
public interface Request {
}
