package app.table;

/**
 * What a {@link Frame} currently works with, e.g. a {@link Tool}.
 */
interface Node {
}
