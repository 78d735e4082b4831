package b.layout;

/**
 * The bounds of a node: its upper left corner (x, y) and its size.
 */
public record Bounds(double x, double y, double width, double height) {
}
