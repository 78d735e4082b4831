package app.table;

/**
 * The {@link Renderer} every profile starts with.
 */
public class DefaultSettings implements Renderer {
}
