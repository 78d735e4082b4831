package app.util;

import app.graph.Lookup;

/**
 * Base of the lookups that compute their values: subclasses override get(Object).
 */
public abstract class DefaultingMap implements Lookup {
}
