package app.table;

/**
 * The document an editor event refers to.
 */
public class Document {
}
