package app.geom;

/**
 * Something that has bounds.
 */
public interface BoundsProvider {

    Rect getBounds();
}
