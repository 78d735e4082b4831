package layout.ports;

import app.graph.Lookup;
import app.graph.Owner;

/**
 * A port constraint for one edge end: the sides it may use (Side flags) and whether its point is
 * fixed where it was given. The lookups under Side.PRIMARY (source ends) and Side.SECONDARY
 * (target ends) hold them per edge.
 */
public class Options {

	private final int side;

	private final boolean fixed;

	/**
	 * side uses the Side flags 1 top, 2 bottom, 4 right, 8 left.
	 */
	public Options(int side, boolean fixed) {
		this.side = side;
		this.fixed = fixed;
	}

	public int getSide() {
		return side;
	}

	public boolean isFixed() {
		return fixed;
	}

	/**
	 * Bus routing's name for isFixed.
	 */
	public boolean isSet() {
		return fixed;
	}

	/**
	 * The options of owner's source end in ctx, or null.
	 */
	public static Options upper(Context ctx, Owner owner) {
		// Source ends are read under Side.PRIMARY.
		return read(ctx, Side.PRIMARY, owner);
	}

	/**
	 * The options of owner's target end in ctx, or null.
	 */
	public static Options lower(Context ctx, Owner owner) {
		// Target ends are read under Side.SECONDARY.
		return read(ctx, Side.SECONDARY, owner);
	}

	private static Options read(Context ctx, Object key, Owner owner) {
		// Without a lookup under key no edge has options. A value of another type fails the cast.
		Lookup lookup = ctx.getProperty(key);
		return lookup != null ? (Options) lookup.get(owner) : null;
	}
}
