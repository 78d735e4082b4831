/*
 * Map view over a LookupMap: get reads the forward secondary map when the key's direction flag is
 * true and the reverse secondary map otherwise, returning null if the chosen map is absent.
 */
package app.layout;

import app.util.DefaultingMap;

class SecondaryFirstMap extends DefaultingMap {

	private final LookupMap lookupMap;

	SecondaryFirstMap(LookupMap lookupMap) {
		this.lookupMap = lookupMap;
	}

	public Object get(Object key) {
		if (LookupMap.directionFlags(lookupMap).getBool(key)) {
			return LookupMap.forwardSecondary(lookupMap) != null ? LookupMap.forwardSecondary(lookupMap)
					.get(key) : null;
		}
		return LookupMap.reverseSecondary(lookupMap) != null ? LookupMap.reverseSecondary(lookupMap)
				.get(key) : null;
	}
}
