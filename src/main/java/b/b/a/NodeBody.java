package b.b.a;

/**
 * A component of a node configuration, registered under this type in app.table.NodeRealizerRegistry.
 */
public interface NodeBody {
}
