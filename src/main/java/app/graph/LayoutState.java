package app.graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The nodes a layout places and the bounds each had when the state was taken.
 */
final class LayoutState
{
    final Collection<Node> nodes;
    final Map<Node, app.geom.Box> boundsByNode = new HashMap<>();
    
    LayoutState(final Collection<Node> nodes) {
        // The collection is copied; Box fields are final, so the stored bounds stay as they were
        // when the state was taken.
        this.nodes = new ArrayList<>(nodes);
        for (final Node node : nodes) {
            this.boundsByNode.put(node, node.getBounds());
        }
    }
}
