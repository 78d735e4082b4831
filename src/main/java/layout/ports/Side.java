package layout.ports;

/**
 * A port side constraint: the sides an edge end may use (flags 1 top, 2 bottom, 4 right, 8 left;
 * 255 any side), optionally a fixed point (relative to the node centre in port-aware layout) and a
 * priority. Bus routing reads the same values as flags(), firstCoord(), secondCoord() and extra().
 */
public final class Side {

	/** Key of the lookup that gives each edge the Options of its source end. */
	public static final Object PRIMARY = "Side.PRIMARY";

	/** Key of the lookup that gives each edge the Options of its target end. */
	public static final Object SECONDARY = "Side.SECONDARY";

	/** Key of the lookup that gives each owner the Side collection of its upper (source) end. */
	public static final Object UPPER = "Side.UPPER";

	/** Key of the lookup that gives each owner the Side collection of its lower (target) end. */
	public static final Object LOWER = "Side.LOWER";

	/**
	 * A bit mask of the allowed sides; 255 means any side.
	 */
	private final int flags;

	private final boolean fixed;

	private final double x, y;

	private final int priority;

	private Side(int flags, boolean fixed, double x, double y, int priority) {
		this.flags = flags;
		this.fixed = fixed;
		this.x = x;
		this.y = y;
		this.priority = priority;
	}

	/**
	 * Not fixed, at (0, 0), with priority 0.
	 */
	public static Side of(int flags) {
		return of(flags, 0);
	}

	public static Side of(int flags, int priority) {
		return new Side(flags, false, 0, 0, priority);
	}

	/**
	 * A fixed point at (x, y) with the given sides.
	 */
	public static Side of(double x, double y, int flags) {
		return of(x, y, flags, 0);
	}

	public static Side of(double x, double y, int flags, int priority) {
		return new Side(flags, true, x, y, priority);
	}

	public static Side of(Options o) {
		return create(o);
	}

	/**
	 * The sides the options allow, with no fixed point.
	 */
	public static Side create(Options o) {
		// Options.isFixed is not carried over, so the result is never fixed.
		return of(o.getSide());
	}

	public static Side createAt(double x, double y, int side) {
		return of(x, y, side);
	}

	public int flags() {
		return flags;
	}

	public boolean hasFlag(int flag) {
		return (flags & flag) != 0;
	}

	/**
	 * True when side is the one side allowed.
	 */
	public boolean isAtSide(int side) {
		// An exact match, unlike hasFlag. Example: flags 5 (top and right) makes isAtSide(1) false
		// but hasFlag(1) true.
		return flags == side;
	}

	public boolean isFixed() {
		return fixed;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	/**
	 * The same value as getX, under bus routing's name.
	 */
	public double firstCoord() {
		return x;
	}

	public double secondCoord() {
		return y;
	}

	/**
	 * Lower values are tried first.
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * The same value as getPriority.
	 */
	public int extra() {
		return priority;
	}

	/**
	 * The first allowed side in flag order: 1, 2, 4, then 8.
	 */
	public int getDirection() {
		// Example: 12 (right and left) gives 4, 255 gives 1, and 0 gives 0.
		return Integer.lowestOneBit(flags);
	}

	public String toString() {
		return "Side(flags=" + flags + (fixed ? " at (" + x + ", " + y + ")" : "") + ", priority="
				+ priority + ')';
	}
}
