package app.collect;

/**
 * A sequence of list cells.
 */
public interface CellSequence {
}
