package layout.util;

import app.graph.NodeMap;

/**
 * Makes the maps the layouters keep their per-node and per-edge values in.
 */
public final class MapFactory {

    private MapFactory() {
    }

    /**
     * Each call gives a new, separate map; LayoutState.release relies on that.
     */
    public static NodeMap create() {
        return new NodeMap();
    }
}
