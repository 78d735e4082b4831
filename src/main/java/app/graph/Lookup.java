package app.graph;

/**
 * Maps keys (nodes, edges or other objects) to values.
 */
public interface Lookup {

    /**
     * @return the value for key, or null when there is none
     */
    Object get(Object key);

    /**
     * @return the value for key as an int, 0 when there is none
     */
    default int getInt(Object key) {
        Object value = get(key);
        // A value that is not a Number throws ClassCastException; doubles are truncated, so 2.7
        // gives 2.
        return value == null ? 0 : ((Number) value).intValue();
    }

    /**
     * @return the value for key as a boolean, false when there is none
     */
    default boolean getBool(Object key) {
        Object value = get(key);
        // A value that is not a Boolean throws ClassCastException.
        return value != null && (Boolean) value;
    }
}
