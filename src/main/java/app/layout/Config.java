package app.layout;

import layout.ports.Context;
import layout.ports.routing.RouteCoreLayouter;

/**
 * Settings of a core layout run: a value, the key of the lookup that marks the edge ends to keep
 * (1 source end, 2 target end), and a mode: 2 keeps the marked ends, 0 routes every end freely.
 */
public class Config {

    private Object value;

    private byte mode;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    /**
     * Routes the edges of c with the core routing, keeping the marked ends in mode 2.
     */
    public void doLayout(Context c) {
        new RouteCoreLayouter((mode & 2) != 0 ? value : null).doLayout(c);
    }
}
