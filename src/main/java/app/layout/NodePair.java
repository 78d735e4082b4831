package app.layout;

/**
 * Pair of vertices; two pairs are equal only when all their members are
 * non-null and equal.
 *
 */
class NodePair {

	private Vertex first;
	private Vertex second;

	NodePair(Vertex first, Vertex second) {
		this.first = first;
		this.second = second;
	}

	public boolean equals(Object obj) {

		if (this == obj) {
			return true;
		}

		if (!(obj instanceof NodePair)) {
			return false;
		}

		NodePair pair = (NodePair) obj;

		// Pairs with a null member are never equal, not even to an identical pair.
		if (first != null && second != null && pair.first != null
				&& pair.second != null) {

			return first.equals(pair.first) && second.equals(pair.second);

		}
		return false;
	}

	public int hashCode() {
		// A null member falls back to the identity hash, so equal pairs with a null member stay
		// unequal and unmatched.
		return 31 * (this.first != null ? this.first.hashCode() : super.hashCode())
				+ (this.second != null ? this.second.hashCode() : super.hashCode());
	}
}
