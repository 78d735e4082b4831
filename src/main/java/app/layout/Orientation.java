/*
 * Four singleton orientations compared by identity, since the private constructor allows no
 * others. fromFlag, fromOwner, fromOption and fromSide map model values onto them and return null
 * when nothing matches; opposite swaps forward with backward and up with down.
 */
package app.layout;

import app.model.Flag;
import app.model.Options;
import app.model.Side;

/**
 * One of the four orientations forward, backward, up and down.
 * 
 */
public class Orientation {

	public static final Orientation FORWARD = new Orientation();

	public static final Orientation BACKWARD = new Orientation();

	public static final Orientation UP = new Orientation();

	public static final Orientation DOWN = new Orientation();

	private Orientation() {
	}

	public static Orientation fromFlag(Flag owner) {
		if (Flag.FORWARD == owner) {
			return FORWARD;
		} else if (Flag.BACKWARD == owner) {
			return BACKWARD;
		} else if (Flag.DOWN == owner) {
			return DOWN;
		} else if (Flag.UP == owner) {
			return UP;
		}
		return null;
	}

	public static Orientation fromOwner(Flag side) {
		return fromFlag(side.owner());
	}

	public static Orientation fromOption(Options option) {
		// Checks run in the order forward, backward, up, down, so options reporting several
		// directions resolve to the first match.
		if (option.isForward()) {
			return FORWARD;
		} else if (option.isBackward()) {
			return BACKWARD;
		} else if (option.isUp()) {
			return UP;
		} else if (option.isDown()) {
			return DOWN;
		}
		return null;
	}

	public static Orientation fromSide(Side side) {
		return fromOption(side.getOptions());
	}

	/**
	 * Returns the opposite orientation.
     * 
     */
	public Orientation opposite() {
		if (this == FORWARD) {
			return BACKWARD;
		} else if (this == BACKWARD) {
			return FORWARD;
		} else if (this == DOWN) {
			return UP;
		} else if (this == UP) {
			return DOWN;
		}
		return null;
	}
}
