package app.table;

/**
 * The graph an editor event refers to.
 */
public class Graph {
}
