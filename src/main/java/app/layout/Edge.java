package app.layout;

/**
 * An edge of a routing {@link Topology}.
 */
public class Edge {
}
