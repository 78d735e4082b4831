package app.layout;

/**
 * Receives the results of a {@link Relaxer}.
 */
public interface Callback {
}
