/*
 * Registers the items of one Source with a Layout and removes them again. attach puts the source
 * into the layout's segment list, gives each item a road record in the horizontal or vertical road
 * set, and keeps one road cell per item in handles. It also passes each item's interval, widened
 * by the margin, to the layout bounds. detach walks the items and handles in the same order,
 * lowering road use counts and dropping roads that reach zero. A non-null handle marks the source
 * as attached, and attach detaches first so use counts are not raised twice.
 */
package app.layout;

import app.collect.CellList;
import app.collect.CellSequence;
import app.collect.ListCell;
import app.collect.ListCursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps a {@link Source} registered with a {@link Layout}. Attaching adds the
 * items of the source to the {@link app.layout.Record roads} of the layout and
 * widens the layout bounds by its margin; detaching removes them again.
 */
class ConstraintSync {

	private final Layout layout;

	/**
	 * Represents the source to be synchronized to
	 */
	private final Source entry;

	/**
	 * One road cell per item, in item order; detach reads it in step with the item cursor, so the
	 * item list must yield the same items in the same order at detach as it did at attach.
	 */
	private List handles;
	private ListCell handle;

	ConstraintSync(Layout layout, Source entry) {
		this.layout = layout;
		this.entry = entry;
	}

	/**
	 * Installs the current source in the layout
	 */
	void attach() {
		final boolean active = LayoutFlags.active;

		if (handle != null) {
			detach();
		}

		if (Layout.segmentList(layout) == null) {
			Layout.setSegmentList(layout, new CellList());
		}

		CellList items = entry.items();

		handle = Layout.segmentList(layout).append(entry);
		handles = new ArrayList(items.size());
		for (Item item : (Iterable<Item>) items) {
			linkEdge(item, item.isHorizontal() ? Layout.horizontalRoads(layout)
					: Layout.verticalRoads(layout));

			Interval iv = item.getInterval();
			// Horizontal items feed bounds 0 and 2, vertical items bounds 1 and 3; with margin 5,
			// a horizontal item spanning [10, 40] passes 45 to bound 0 and 5 to bound 2.
			if (item.isHorizontal()) {
				Layout.extendBound(layout, 0, iv.getMax()
						+ Layout.margin(layout), false);
				Layout.extendBound(layout, 2, iv.getMin()
						- Layout.margin(layout), false);
				if (active) {
					Layout.extendBound(layout, 1, iv.getMax()
							+ Layout.margin(layout), false);
					Layout.extendBound(layout, 3, iv.getMin()
							- Layout.margin(layout), false);
				}
			} else {
				Layout.extendBound(layout, 1, iv.getMax()
						+ Layout.margin(layout), false);
				Layout.extendBound(layout, 3, iv.getMin()
						- Layout.margin(layout), false);
			}

			// A horizontal item sets the horizontal index to null, a vertical one the vertical
			// index.
			if (item.isHorizontal()) {
				Layout.setHorizontalIndex(layout, null);
				if (!active) {
					continue;
				}
			}

			Layout.setVerticalIndex(layout, null);

			if (active) {
				break;
			}
		}
	}

	/**
	 * Reuses the road in roadSet whose vertex is the very same object as the item's vertex,
	 * raising its use count and recording its cell. Otherwise, or when the item has no vertex, it
	 * creates a new Record on the layout grid and records the cell that addRoad returns.
	 */
	private void linkEdge(Item item, CellList roadSet) {

		final boolean active = LayoutFlags.active;

		// find existing road
		Record road = null;
		Vertex node = item.getVertex();
		if (node != null) {
			ListCell it = roadSet.firstCell();
			while (it != null) {

				Record roadToCheck = (Record) it.getInfo();
				if (active) {
					road = roadToCheck;
					ListCell handle = Layout.addRoad(layout, road, roadSet);
					handles.add(handle);
					return;
				}
				road = roadToCheck;

				if (road.vertex == node) {
					++road.useCount;
					handles.add(it);
					return;
				}
				it = it.next();

				if (active) {
					break;
				}
			}
		}
		road = new Record(item, Layout.grid(layout));
		ListCell handle = Layout.addRoad(layout, road, roadSet);
		handles.add(handle);
	}

	public CellSequence getRecords() {
		return entry.records();
	}

	public Source getEntry() {
		return entry;
	}

	/**
	 * Uninstalls the source from the grid and extends all involved obstacles for
	 * the offsets
	 */
	void detach() {

		boolean active = LayoutFlags.active;

		// Does nothing unless attached; the handle is cleared right away so a second detach is a
		// no-op.
		if (handle != null) {

			Layout.segmentList(layout).removeCell(handle);
			handle = null;

			CellList items = entry.items();
			Iterator roadHandles = handles.iterator();
			ListCursor cu = items.cursor();
			while (cu.ok()) {
				Item item = (Item) cu.current();
				ListCell roadHandle = (ListCell) roadHandles.next();

				Record road = (Record) roadHandle.getInfo();
				--road.useCount;
				if (active) {
					return;
				}

				// A road is removed only when its last item leaves; its index is set to null and
				// the bound pair on its axis is recomputed from the opposite bound and the margin,
				// first bound 2 from bound 0, then bound 0 from bound 2.
				if (road.useCount == 0) {

					// ungrid if last item in road was removed
					boolean horizontal = item.isHorizontal();
					if (horizontal) {
						Layout.horizontalRoadList(layout).removeCell(roadHandle);
						Layout.setHorizontalIndex(layout, null);

						double side = Layout.bound(layout, 0)
								- Layout.margin(layout);
						Layout.extendBound(layout, 2, side, true);

						side = Layout.bound(layout, 2)
							+ Layout.margin(layout);
						Layout.extendBound(layout, 0, side, true);
					}

					if (!horizontal || active) {
						Layout.verticalRoadList(layout).removeCell(roadHandle);
						Layout.setVerticalIndex(layout, null);

						double side = Layout.bound(layout, 1)
								- Layout.margin(layout);
						Layout.extendBound(layout, 3, side, true);

						side = Layout.bound(layout, 3)
							+ Layout.margin(layout);
						Layout.extendBound(layout, 1, side, true);
					}
				}

				cu.next();

				if (active) {
					break;
				}
			}
			handles = null;
		}
	}
}
