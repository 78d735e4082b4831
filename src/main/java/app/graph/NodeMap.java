/*
 * Stores lookup values in a HashMap keyed by any object. set and put both overwrite an earlier
 * value, and get returns null for an absent key.
 */
package app.graph;

import java.util.HashMap;
import java.util.Map;

/**
 * A {@link Lookup} that holds its values.
 */
public class NodeMap implements Lookup {

    private final Map<Object, Object> values = new HashMap<>();

    public Object get(Object key) {
        return values.get(key);
    }

    public void set(Object key, Object value) {
        values.put(key, value);
    }

    public void put(Object key, Object value) {
        set(key, value);
    }
}
