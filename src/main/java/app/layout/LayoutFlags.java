package app.layout;

/**
 * Switches that guard branches normal runs never take.
 */
final class LayoutFlags {

    /** Never set: the guarded branches stay off. */
    static boolean active;

    /**
     * No instances; the class only holds the static switch.
     */
    private LayoutFlags() {
    }
}
