package app.table;

/**
 * The selection an editor event refers to.
 */
public class Selection {
}
