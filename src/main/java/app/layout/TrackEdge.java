package app.layout;

import app.geom.Track;
import layout.geom.Range;

import java.util.List;

/**
 * An edge running from a source point to a target point on a track, with its width, owner and
 * items; its position is its source point.
 */
public class TrackEdge {

	/**
	 * Package-private, unlike the other fields, and has no getter.
	 */
	final Track track;
	private final Object owner;
	private final Range source, target;
	private final double width;
	private final List items;

	public TrackEdge(Object owner, Range source, Range target, double width, Track track, List items) {
		this.owner = owner;
		this.source = source;
		this.target = target;
		this.width = width;
		this.track = track;
		// The items list is held as passed, not copied.
		this.items = items;
	}

	public Object getOwner() {
		return owner;
	}

	public Range getSource() {
		return source;
	}

	public Range getTarget() {
		return target;
	}

	/**
	 * Position is the source point; target plays no part in x or y.
	 */
	public double getX() {
		return source.getX();
	}

	public double getY() {
		return source.getY();
	}

	public double getWidth() {
		return width;
	}

	public List getItems() {
		return items;
	}
}
