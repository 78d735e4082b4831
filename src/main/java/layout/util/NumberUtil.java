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
        // Double.compare puts -0.0 before 0.0 and NaN after every other value.
        return Double.compare(a, b);
    }

    /**
     * Sorts list with c, or by the natural order of its elements when c is null.
     */
    public static void sort(java.util.List list, java.util.Comparator c) {
        // A null comparator makes List.sort use natural order, so the elements must be Comparable.
        list.sort(c);
    }
}
