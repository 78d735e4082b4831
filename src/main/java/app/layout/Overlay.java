package app.layout;

/**
 * An overlay of the placement grid; held by a {@link PointComparator}.
 */
class Overlay {
}
