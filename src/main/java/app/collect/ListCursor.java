package app.collect;

/**
 * A cursor over a list: current() reads the current value, next() moves on, ok() tells whether
 * there is a current value.
 */
public interface ListCursor {

    /**
     * Only valid while ok() is true.
     */
    Object current();

    void next();

    boolean ok();
}
