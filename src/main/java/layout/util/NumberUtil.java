package layout.util;

/**
 * Number helpers for comparators.
 */
public final class NumberUtil {

    private NumberUtil() {
    }

    /**
     * Compares two numbers as Double.compare does; int arguments widen exactly.
     */
    public static int compare(double a, double b) {
        return Double.compare(a, b);
    }
}
