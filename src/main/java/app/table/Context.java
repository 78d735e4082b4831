package app.table;

/**
 * The context an {@link ErrorCollector} collects errors for.
 */
interface Context {
}
