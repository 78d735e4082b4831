package com.intellij.core.response;

/**
 * The response an error handler writes its result into.
 */
public interface Response {
}
