package app.layout;

/**
 * Entry of a {@link BoundedMap}, holding a key, a value and an index.
 * 
 */

public class PairEntry {

	Object value;

	Object key;

	/**
	 * Position of the entry inside the map, kept with it for removal and key changes.
	 */
	int index;

	PairEntry(Object key, Object value, int index) {
		this.key = key;
		this.value = value;
		this.index = index;
	}

	public Object getValue() {
		return value;
	}

	public Object getKey() {
		return key;
	}

}
