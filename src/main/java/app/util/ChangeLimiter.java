package app.util;

/**
 * A budget of steps: each isExhausted() call uses one step and tells whether the budget is spent.
 */
public final class ChangeLimiter {

    private final long limit;
    private long used;

    private ChangeLimiter(long limit) {
        this.limit = limit;
    }

    public static ChangeLimiter of(long limit) {
        return new ChangeLimiter(limit);
    }

    /**
     * Uses one step; true once more steps were used than the limit allows.
     */
    public boolean isExhausted() {
        // Counts before comparing: with limit 3, calls one to three give false, the fourth and
        // every later call true.
        return ++used > limit;
    }
}
