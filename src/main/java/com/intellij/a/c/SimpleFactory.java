package com.intellij.a.c;

/**
 * The default {@link LoggerFactory}.
 */
public class SimpleFactory implements LoggerFactory {
}
