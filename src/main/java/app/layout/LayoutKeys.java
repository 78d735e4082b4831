package app.layout;

/**
 * Keys under which a graph holds the data providers that layouts read.
 */
public final class LayoutKeys {

    /** Provider telling for an edge whether it is selected (Boolean). */
    public static final Object SELECTED_EDGES = "SELECTED_EDGES";

    /** Provider telling for a node whether it is selected (Boolean). */
    public static final Object SELECTED_NODES = "SELECTED_NODES";

    /**
     * No instances; the class only holds the shared key constants.
     */
    private LayoutKeys() {
    }
}
