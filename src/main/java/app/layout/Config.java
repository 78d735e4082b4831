package app.layout;

import app.geom.Track;

import java.util.HashMap;
import java.util.Map;

/**
 * Layout settings: the grid positions snap to, the spacing of each group, and the key under which
 * a graph holds the per-owner lists of {@link ConstraintSync}s.
 */
public class Config {

	/** Key of the graph lookup that maps an owner to its list of ConstraintSyncs. */
	public static final Object SYNC_KEY = new Object();

	private Grid grid;
	private final Map<Object, Group> groups = new HashMap<Object, Group>();

	/**
	 * A track runs vertically when its ends share their x.
	 */
	static boolean isVertical(Track track) {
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
		groups.put(key, new Group(spacing));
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
