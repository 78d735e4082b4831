package app.table;

/**
 * Token that lets another class create a {@link Util}.
 */
public final class UtilAccess {
}
