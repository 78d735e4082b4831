package app.table;

/**
 * Mixes seed values into a long. The code uses it to derive the keys of its hidden strings; it
 * only mixes its arguments and decodes nothing.
 */
public final class HashChain {

    private final long state;

    private HashChain(long state) {
        this.state = state;
    }

    public static HashChain register(long seed, long salt, Object parent) {
        // A null parent adds 0. Long arithmetic wraps on overflow.
        return new HashChain(mix(seed * 31 + salt + (parent == null ? 0 : parent.hashCode())));
    }

    public static HashChain of(long seed, long salt, Object parent) {
        return register(seed, salt, parent);
    }

    public long advance(long step) {
        // State is not changed, so the same step always gives the same result.
        return mix(state ^ step);
    }

    public long derive(long step) {
        return advance(step);
    }

    private static long mix(long z) {
        z = (z ^ (z >>> 33)) * 0xff51afd7ed558ccdL;
        return z ^ (z >>> 33);
    }
}
