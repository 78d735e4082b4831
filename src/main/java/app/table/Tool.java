package app.table;

import app.graph.GraphVariable;

/**
 * A tool that starts its work from a source node of the view it is bound to; each tool decides
 * which nodes it accepts as source.
 */
abstract class Tool implements Node {

    /** The view the tool works on, or null while it is not bound to one. */
    View view;

    /**
     * Needs view set; the hit is the topmost node at the world point (x, y).
     */
    Hit hitTest(double x,double y) {
        return Workspace.hitTest(view,x,y);
    }

    abstract boolean acceptSourceNode(GraphVariable node,double x,double y);
}
