package app.layout;

import app.geom.Track;
import layout.ports.Context;
import layout.ports.routing.RouteCoreLayouter;

import java.util.HashMap;
import java.util.Map;

/**
 * Layout settings: the grid positions snap to, the spacing of each group, the key under which
 * a graph holds the per-owner lists of {@link ConstraintSync}s, and those of a core layout run:
 * a value, the key of the lookup that marks the edge ends to keep (1 source end, 2 target end),
 * and a mode: 2 keeps the marked ends, 0 routes every end freely.
 */
public class Config {

	/** Key of the graph lookup that maps an owner to its list of ConstraintSyncs. */
	public static final Object SYNC_KEY = new Object();

	private Grid grid;
	private final Map<Object, Group> groups = new HashMap<Object, Group>();
	private Object value;
	/**
	 * Read as bits: doLayout tests only bit 2.
	 */
	private byte mode;

	/**
	 * A track runs vertically when its ends share their x.
	 */
	static boolean isVertical(Track track) {
		// Exact comparison: ends that differ in x by any amount, however small, count as not
		// vertical.
		return track.getStart().getX() == track.getEnd().getX();
	}

	Grid getGrid() {
		return grid;
	}

	void setGrid(Grid grid) {
		this.grid = grid;
	}

	Group getGroup(Object key) {
		return groups.get(key);
	}

	void setGroupSpacing(Object key, double spacing) {
		// Replaces any earlier group under key; getGroup returns null for a key never set.
		groups.put(key, new Group(spacing));
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public void setMode(byte mode) {
		this.mode = mode;
	}

	/**
	 * Routes the edges of c with the core routing, keeping the marked ends in mode 2.
	 */
	public void doLayout(Context c) {
		// Without bit 2 the layouter gets null instead of value, whatever value holds.
		new RouteCoreLayouter((mode & 2) != 0 ? value : null).doLayout(c);
	}

	/** The settings of one cursor group. */
	static final class Group {
		private final double spacing;

		Group(double spacing) {
			this.spacing = spacing;
		}

		double getSpacing() {
			return spacing;
		}
	}
}
