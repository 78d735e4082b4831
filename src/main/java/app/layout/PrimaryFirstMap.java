/*
 * Map view over a LookupMap: get reads the forward primary map when the key's direction flag is
 * true and the reverse primary map otherwise, returning null if the chosen map is absent.
 */
package app.layout;

import app.util.DefaultingMap;

class PrimaryFirstMap extends DefaultingMap {

	private final LookupMap lookupMap;

	PrimaryFirstMap(LookupMap lookupMap) {
		this.lookupMap = lookupMap;
	}

	public Object get(Object key) {
		if (LookupMap.directionFlags(lookupMap).getBool(key)) {
			return LookupMap.forwardPrimary(lookupMap) != null ? LookupMap.forwardPrimary(lookupMap)
					.get(key) : null;
		}
		return LookupMap.reversePrimary(lookupMap) != null ? LookupMap.reversePrimary(lookupMap)
				.get(key) : null;
	}
}
