package app.table;

/**
 * A component of a node {@link Configuration}, registered under this type in {@link NodeRealizerRegistry}.
 */
public interface NodeLayout {
}
