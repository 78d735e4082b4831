package app.layout;

import app.graph.GraphVariable;
import layout.geom.Rectangle;
import layout.ports.Context;

/**
 * A layout graph whose nodes report their span: the box each takes up.
 */
public class GraphLayout extends Context {

    public Rectangle getSpan(GraphVariable n) {
        // Same as getBounds(n): the span is the node's bounds box.
        return getBounds(n);
    }
}
