package app.table;

/**
 * The {@link Bender} every profile starts with.
 */
public class DefaultHints implements Bender {
}
