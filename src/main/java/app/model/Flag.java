package app.model;

/**
 * A direction flag. A flag belongs to an owner flag; the four direction flags own themselves.
 */
public class Flag {

    public static final Flag FORWARD = new Flag(null);

    public static final Flag BACKWARD = new Flag(null);

    public static final Flag UP = new Flag(null);

    public static final Flag DOWN = new Flag(null);

    private final Flag owner;

    /**
     * @param owner the flag this one belongs to, or null for a flag that owns itself
     */
    public Flag(Flag owner) {
        // A null owner makes the flag its own owner, so FORWARD, BACKWARD, UP and DOWN each return
        // themselves from owner().
        this.owner = owner == null ? this : owner;
    }

    public Flag owner() {
        return owner;
    }
}
