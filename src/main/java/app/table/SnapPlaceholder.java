/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package app.table;

public class SnapPlaceholder {
}
