/*
 * Segment that also carries an int index; the constructors taking an AccessToken ignore it and
 * delegate to private ones built from two ranges or from an existing segment's start and end.
 */
package app.layout;

import layout.geom.Range;
import layout.geom.Segment;

class IndexedSegment extends Segment {

	final int index;

	private IndexedSegment(Segment seg, int index) {
		this(seg.getStart(), seg.getEnd(), index);
	}

	private IndexedSegment(Range p1, Range p2, int index) {
		super(p1, p2);
		this.index = index;
	}

	IndexedSegment(Range p1, Range p2, int index, AccessToken token) {
		this(p1, p2, index);
	}

	IndexedSegment(Segment seg, int index, AccessToken token) {
		this(seg, index);
	}
}
