package app.layout;

/**
 * An interval on a horizontal or a vertical line, with the object it stands for.
 */
class Query {

    private final Interval interval;
    private final Object data;
    private final boolean horizontal;

    /**
     * data may be any object, null included; subclasses narrow its type.
     */
    Query(Interval interval, Object data, boolean horizontal) {
        this.interval = interval;
        this.data = data;
        this.horizontal = horizontal;
    }

    Interval getInterval() {
        return interval;
    }

    /**
     * Same interval as getInterval.
     */
    Interval getRange() {
        return interval;
    }

    Object getData() {
        return data;
    }

    boolean isHorizontal() {
        return horizontal;
    }

    /**
     * Exactly one of isHorizontal and isVertical is true.
     */
    boolean isVertical() {
        return !horizontal;
    }
}
