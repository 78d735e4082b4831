package app.layout;

/**
 * A placement candidate with one query per direction.
 */
class Candidate {

	private final Query[] sides;

	Candidate(Query[] sides) {
		// Held as passed, not copied: later writes to the array show through.
		this.sides = sides;
	}

	Query getSide(int direction) {
		// direction indexes the array directly; an index outside it throws.
		return sides[direction];
	}
}
