package app.table;

/**
 * Something that can be put back to its starting state.
 */
interface Resettable {
}
