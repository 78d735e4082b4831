package app.collect;

/**
 * A cell of a list: its value and the cell after it (null at the end).
 */
public interface ListCell {

    Object getInfo();

    Object getValue();

    ListCell next();

    ListCell succ();
}
