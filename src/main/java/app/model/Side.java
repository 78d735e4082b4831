package app.model;

/**
 * A side of an element, with the directions it allows.
 */
public class Side {

    /**
     * Set once; the side keeps the Options object it was given.
     */
    private final Options options;

    public Side(Options options) {
        this.options = options;
    }

    public Options getOptions() {
        return options;
    }
}
