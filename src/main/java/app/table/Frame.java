package app.table;

/**
 * The frame a view is shown in; its current node (e.g. the {@link Tool} in use) decides what a
 * drag onto the view hints.
 */
class Frame {

    /**
     * Null until set, and what a drag hints depends on it.
     */
    Node currentNode;

    Node getCurrentNode() {
        return currentNode;
    }
}
