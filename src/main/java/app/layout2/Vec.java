package app.layout2;

/**
 * A vector of doubles: a row or a column of a {@link Matrix}.
 */
final class Vec {

    private final double[] values;

    private Vec(double[] values) {
        // Copied, so later changes to the caller's array do not reach the vector.
        this.values = values.clone();
    }

    static Vec of(double[] values) {
        return new Vec(values);
    }

    double dot(Vec v) {
        double sum = 0.0;
        for (int i = 0; i < values.length; i++) {
            // Iterates over this vector's length; a shorter v throws.
            sum += values[i] * v.values[i];
        }
        return sum;
    }

    boolean sameAs(Vec v) {
        return java.util.Arrays.equals(values, v.values);
    }
}
