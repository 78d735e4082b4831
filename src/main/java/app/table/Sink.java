package app.table;

/**
 * Takes the errors reported to it.
 */
interface Sink {
}
