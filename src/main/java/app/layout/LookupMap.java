package app.layout;

import app.graph.Lookup;

/**
 * The direction flags of the keys and the forward and reverse, primary and secondary lookups that
 * {@link PrimaryFirstMap}, {@link SecondaryFirstMap} and {@link ReversedLookup} choose from. Any
 * lookup but the flags may be null.
 */
class LookupMap {

	private final Lookup directionFlags;
	private final Lookup forwardPrimary, reversePrimary;
	private final Lookup forwardSecondary, reverseSecondary;

	LookupMap(Lookup directionFlags, Lookup forwardPrimary, Lookup reversePrimary,
			Lookup forwardSecondary, Lookup reverseSecondary) {
		// No null checks here, not even on the direction flags lookup.
		this.directionFlags = directionFlags;
		this.forwardPrimary = forwardPrimary;
		this.reversePrimary = reversePrimary;
		this.forwardSecondary = forwardSecondary;
		this.reverseSecondary = reverseSecondary;
	}

	/**
	 * The accessors are static and take the map as argument; each returns its field as stored,
	 * possibly null.
	 */
	static Lookup directionFlags(LookupMap m) {
		return m.directionFlags;
	}

	static Lookup forwardPrimary(LookupMap m) {
		return m.forwardPrimary;
	}

	static Lookup reversePrimary(LookupMap m) {
		return m.reversePrimary;
	}

	static Lookup forwardSecondary(LookupMap m) {
		return m.forwardSecondary;
	}

	static Lookup reverseSecondary(LookupMap m) {
		return m.reverseSecondary;
	}
}
