package app.graph;

import layout.ports.Context;

/**
 * The graph a view shows and a layout module runs on.
 */
public class Graph extends Context {

    /** Never set: the guarded branches stay off. */
    static boolean abort;
}
