package app.util;

/**
 * A marker type with no members; classes implement it only to be recognised by type.
 */
public interface Marker {
}
