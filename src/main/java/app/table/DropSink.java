package app.table;

/**
 * The drop feedback a {@link CanvasDropTarget} shows on its view: the realizer of the node a
 * drop would go to, or null.
 */
final class DropSink {

    final CanvasDropTarget owner;

    /**
     * Null when no target is shown. FeedbackRefresher compares it by identity.
     */
    NodeRealizer target;

    DropSink(CanvasDropTarget owner) {
        this.owner=owner;
    }

    void setTarget(NodeRealizer target) {
        this.target=target;
    }
}
