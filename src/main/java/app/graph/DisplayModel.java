package app.graph;

/**
 * The model behind a view: changes of the nodes' display state, such as selection, go through it.
 */
final class DisplayModel
{
    void setSelected(final Node node, final boolean selected) {
        // Writes the node's field directly; nothing else is notified.
        node.selected = selected;
    }
}
