/*
 * Mirror of the primary lookup: get reads the reverse primary map when the key's direction flag is
 * true and the forward primary map otherwise, returning null if the chosen map is absent.
 */
package app.layout;

import app.util.DefaultingMap;

class ReversedLookup extends DefaultingMap {

	private final LookupMap lookupMap;

	ReversedLookup(LookupMap lookupMap) {
		this.lookupMap = lookupMap;
	}

	public Object get(Object key) {
		if (LookupMap.directionFlags(lookupMap).getBool(key)) {
			return LookupMap.reversePrimary(lookupMap) != null ? LookupMap.reversePrimary(lookupMap)
					.get(key) : null;
		}
		return LookupMap.forwardPrimary(lookupMap) != null ? LookupMap.forwardPrimary(lookupMap)
				.get(key) : null;
	}
}
