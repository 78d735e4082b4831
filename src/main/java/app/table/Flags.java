package app.table;

/**
 * Switches of the editor parts.
 */
final class Flags {

    /** Never set: the guarded branches stay off. */
    static boolean alternate;
}
