package layout.ports;

/**
 * Token type of the package's comparator constructors; callers pass null.
 */
final class AccessTag {

	/**
	 * Private and never called, so null is the only value of this type.
	 */
	private AccessTag() {
	}
}
