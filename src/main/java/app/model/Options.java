/*
 * Holds four flags, fixed in the constructor, telling which of the forward, backward, up and down
 * directions an element allows.
 */
package app.model;

/**
 * The directions an element allows.
 */
public class Options {

    private final boolean forward, backward, up, down;

    public Options(boolean forward, boolean backward, boolean up, boolean down) {
        this.forward = forward;
        this.backward = backward;
        this.up = up;
        this.down = down;
    }

    public boolean isForward() {
        return forward;
    }

    public boolean isBackward() {
        return backward;
    }

    public boolean isUp() {
        return up;
    }

    public boolean isDown() {
        return down;
    }
}
