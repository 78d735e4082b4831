/*
 * Keeps, for one track spanning low..high along its main axis and min..max across it, a list of
 * owner segments sorted ascending by coord. It also keeps an overlap list in the same order and
 * two unsorted lists of estimated coordinates, one per direction. addRange and addOverlap insert a
 * new segment after any with an equal coord and skip it when the same owner already sits at that
 * coord, so the ascending order holds. moveEndpoint and updateSegment preserve that order when a
 * segment changes. minCoord, maxCoord, hasBlockingSegment and countIntervals rely on it. Every
 * list is created lazily, so each reader checks for null first.
 */
package bus.route;

import layout.geom.Range;
import layout.model.ListIterator;
import layout.model.ListNode;
import app.graph.Lookup;
import app.graph.Owner;
import layout.model.SegmentList;
import app.table.HashChain;

import static java.lang.Math.max;
import static java.lang.Math.min;

class SegmentTrack extends AbstractTrack
{
    /**
     * Sorted ascending by coord; null until the first addRange.
     */
    private SegmentList segments;
    /**
     * Slot 0 holds vertical estimates and slot 1 horizontal ones; each list is created on its
     * first addEstCoord.
     */
    private SegmentList[] estCoords = new SegmentList[2];
    private boolean flag;
    /**
     * Same ordering rules as segments, but filled by addOverlap with spans clipped to low..high.
     */
    private SegmentList overlaps;
    /**
     * Becomes true once addOverlap has created the overlap list; clearOverlaps requires it.
     */
    private boolean overlapsBuilt = false;
    /**
     * -1 means no cached value; any other value is returned directly by countIntervals.
     */
    private int cachedCount = -1;

    private static final long decodeKey =
            HashChain.register(
                    8818273441669398019L,
                    5018613329196730530L,
                    null).advance(188360451127260L);

    public SegmentTrack(double lo, double hi, double min, double max, boolean vertical)
    {
        super(lo, hi, min, max, vertical);
    }

    /**
     * Ignores main values outside low..high. Example: with stored coords 2, 5, 5, 7, adding main 5
     * for an owner not yet at 5 inserts it before 7. If that owner is already at 5, nothing is
     * added.
     */
    public void addRange(Owner owner, double main, double start, double end)
    {
        if (!(main < getLow()) && !(main > getHigh()))
        {
            double coord1 = min(start, end);
            double coord2 = max(start, end);

            // Clips the span to min..max; for example, start 8, end 3 with min 4 and max 10 gives
            // 4..8.
            coord1 = coord1 < getMin() ? getMin() : coord1;
            coord2 = coord2 > getMax() ? getMax() : coord2;

            if (segments != null)
            {
                boolean add = true;

                for (ListNode iter = segments.head();
                        iter != null && add;
                        iter = segments.next(iter))
                {
                    Segment regSeg = (Segment) iter.value();

                    if (regSeg.coord < main)
                    {
                        continue;
                    }
                    // At an equal coord, the same owner ends the search with no insert, while
                    // another owner is skipped. This places new segments after all existing ones
                    // at that coord.
                    if (regSeg.coord == main)
                    {
                        if (regSeg.owner == owner)
                        {
                            add = false;
                            break;
                        }
                        else
                        {
                            continue;
                        }
                    }

                    // insert new seg BEFORE first seg of higher coordinate
                    Segment segment = new Segment(owner, main, coord1, coord2);
                    segments.insertBefore(segment, iter);
                    add = false;
                    break;
                }
                // No stored coord is higher than main, so the segment goes at the end.
                if (add)
                {
                    // current main coordinate is larger than coordinate of all
                    // current stored segs, so just add new seg at end
                    Segment segment = new Segment(owner, main, coord1, coord2);
                    segments.add(segment);
                }
            }
            else
            {
                segments = new SegmentList();
                Segment newSeg = new Segment(owner, main, coord1, coord2);
                segments.add(newSeg);
            }
        }
    }

    public void dump()
    {
        if (segments != null)
        {
            System.out.println("rp = " + this);

            for (ListIterator iter = segments.iterator(); iter.hasNext(); iter.step())
            {
                Segment regSeg = (Segment) iter.next();
                System.out.println("  reg seg = " + regSeg);
            }
        }
    }

    public ListIterator segmentIterator()
    {
        return segments != null ? segments.iterator() : null;
    }

    /**
     * Removes at most one segment: the first at coord whose lower end equals the track min (min
     * true) or whose upper end equals the track max (min false). Ends equal those bounds when
     * addRange clipped them or they lay exactly on the bound. Exact double equality is used.
     */
    public void removeSegmentAt(double coord, boolean min)
    {
        if (segments == null)
        {
            return;
        }

        double trackMin = getMin();
        double trackMax = getMax();

        boolean removed = false;

        for (ListIterator iter = segments.iterator(); iter.hasNext() && !removed; iter.step())
        {
            Segment seg = (Segment) iter.next();

            boolean startMatch = min
                    ? seg.minEnd == trackMin
                    : seg.maxEnd == trackMax;

            if (startMatch && (coord == seg.coord))
            {
                segments.remove(iter);
                removed = true;
            }
        }
    }

    /**
     * Same test as removeSegmentAt, but the segment must also belong to owner.
     */
    public void removeOwnedAt(Owner owner, double coord, boolean min)
    {
        if (segments == null)
        {
            return;
        }

        double trackMin = getMin();
        double trackMax = getMax();

        boolean removed = false;

        for (ListIterator iter = segments.iterator(); iter.hasNext() && !removed; iter.step())
        {
            Segment seg = (Segment) iter.next();

            boolean startMatch = min
                    ? seg.minEnd == trackMin
                    : seg.maxEnd == trackMax;

            if (startMatch && (owner == seg.owner) && (coord == seg.coord))
            {
                segments.remove(iter);
                removed = true;
            }
        }
    }

    /**
     * Matches by identity and removes only the first occurrence; does nothing when the segment is
     * absent.
     */
    public void removeSegment(Segment segment)
    {
        if (segments == null)
        {
            return;
        }

        boolean removed = false;

        for (ListIterator iter = segments.iterator(); iter.hasNext() && !removed; iter.step())
        {
            Segment ownedSegment = (Segment) iter.next();

            if (ownedSegment == segment)
            {
                segments.remove(iter);
                removed = true;
            }
        }
    }

    /**
     * Returns the lowest-coord segment of owner that reaches the track min (min true) or max (min
     * false), at any coord, or null when there is none.
     */
    public Segment findOwned(Owner owner, boolean min)
    {
        if (segments == null)
        {
            return null;
        }

        Segment foundSegment = null;

        double trackMin = getMin();
        double trackMax = getMax();

        boolean searching = true;

        for (ListIterator iter = segments.iterator(); iter.hasNext() && searching; iter.step())
        {
            Segment seg = (Segment) iter.next();

            boolean startMatch = min
                    ? seg.minEnd == trackMin
                    : seg.maxEnd == trackMax;

            if (startMatch && (owner == seg.owner))
            {
                searching = false;
                foundSegment = seg;
            }
        }
        return foundSegment;
    }

    // walks the whole list, so the last segment of the owner is returned
    public Segment findLastOwned(Owner owner)
    {
        if (segments == null)
        {
            return null;
        }

        Segment foundSegment = null;

        double trackMin = getMin();
        double trackMax = getMax();

        boolean searching = true;

        for (ListIterator iter = segments.iterator(); iter.hasNext(); iter.step())
        {
            Segment seg = (Segment) iter.next();

            // Unlike findOwned, no end-of-track test applies here, so any segment of the owner
            // matches.
            if (owner == seg.owner)
            {
                searching = false;
                foundSegment = seg;
            }
        }
        return foundSegment;
    }

    /**
     * Swaps in a new segment on the same node, so the sort order holds. It spans the old and new
     * y (vertical) or x ends, clipped. For example, vertical with old y 4, new y 9 and min 5
     * gives 5..9. seg itself is left unchanged.
     */
    public void updateSegment(Segment seg, Range oldRange, Range newRange)
    {
        if (segments == null)
        {
            return;
        }

        double min, max;

        // A vertical track spans y values, a horizontal one spans x values.
        if (vertical)
        {
            min = min(oldRange.y, newRange.y);
            max = max(oldRange.y, newRange.y);
        }
        else
        {
            min = min(oldRange.x, newRange.x);
            max = max(oldRange.x, newRange.x);
        }

        min = max(min, getMin());
        max = min(max, getMax());

        // The replacement keeps owner and coord, so putting it in the old node keeps the list
        // sorted.
        Segment newSeg = new Segment(seg.owner, seg.coord, min, max);

        boolean replaced = false;

        // Searches by identity; if seg is not in the list, nothing is replaced and newSeg is
        // dropped.
        ListNode node = segments.head();

        while (node != null && !replaced)
        {
            Object value = node.value();

            if (value == seg)
            {
                node.setValue(newSeg);
                replaced = true;
            }
            else
            {
                // not this one
                node = segments.next(node);
            }
        }
    }

    /**
     * Moves seg to newCoord, changing its coord in place, and ignores targets outside low..high.
     * Example: coords 1, 3 (seg), 6, 8 moved to 7: seg is removed, 6 is skipped, 8 is higher, so
     * seg becomes 7 before it, giving 1, 6, 7, 8.
     */
    public void moveEndpoint(Segment seg, double newCoord)
    {
        if (segments == null)
        {
            return;
        }

        if (!(newCoord < getLow()) && !(newCoord > getHigh()))
        {
            if (newCoord == seg.coord)
            {
                return; // no change
            }

            boolean done = false;

            // If the same owner already has a segment at newCoord, seg is not inserted but is
            // still removed below, leaving the owner with only the existing segment.
            if (newCoord < seg.coord)
            {
                // move to lower coordinate
                // 1st: add segment with new coord
                // 2nd: remove segment from original coord
                ListNode node = segments.head();

                // When seg is in the list, its coord is above newCoord, so this scan stops at or
                // before seg. The removal scan that follows therefore starts from a node at or
                // before it.
                for (; node != null; node = segments.next(node))
                {
                    Segment regSeg = (Segment) node.value();

                    if (regSeg.coord < newCoord)
                    {
                        // coord < newCoord, continue search
                        continue;
                    }
                    if (regSeg.coord == newCoord)
                    {
                        if (regSeg.owner == seg.owner)
                        {
                            break;
                        }
                        else
                        {
                            // owner != this owner, continue search
                            continue;
                        }
                    }

                    // insert segment before node value
                    Segment.setCoord(seg, newCoord);
                    segments.insertBefore(seg, node);
                    break;
                }

                // now trying to remove old reg. seg., searching on from the current node
                for (; node != null; node = segments.next(node))
                {
                    // Matches by identity, so only the old entry of seg is removed.
                    if (node.value() == seg)
                    {
                        segments.removeNode(node);
                        break;
                    }
                }
            }
            else
            {
                // move to higher coordinate
                // trying to remove old reg. seg.
                ListNode node = segments.head();

                // Moving up, the old entry is unlinked first, then the insert point is searched
                // for.
                for (; node != null; node = segments.next(node))
                {
                    if (node.value() == seg)
                    {
                        segments.removeNode(node);
                        break;
                    }
                }

                // now trying to add segment with new coord, searching on from the removed node
                for (; node != null; node = segments.next(node))
                {
                    Segment listSegment = (Segment) node.value();

                    double segCoord = listSegment.coord;

                    if (segCoord < newCoord)
                    {
                        continue;
                    }
                    if (segCoord == newCoord)
                    {
                        // The same owner is already at newCoord, so seg stays removed and is not
                        // re-added.
                        if (listSegment.owner == seg.owner)
                        {
                            // owner matches
                            done = true;
                            break;
                        }
                        else
                        {
                            // owner != this owner, continue
                            continue;
                        }
                    }

                    // insert segment before node value
                    Segment.setCoord(seg, newCoord);
                    segments.insertBefore(seg, node);
                    done = true;
                    break;
                }
                // No higher coord was found, or seg was never in the list; either way seg is
                // appended with the new coord.
                if (!done)
                {
                    Segment.setCoord(seg, newCoord);
                    segments.add(seg);
                }
            }
        }
    }

    /**
     * NaN when the list is missing or empty; otherwise the last, highest coord, by the sort order.
     */
    public double maxCoord()
    {
        double main = Double.NaN;

        if (segments != null && !segments.isEmpty())
        {
            Segment lastSeg = (Segment) segments.last();
            main = lastSeg.coord;
        }
        return main;
    }

    /**
     * NaN when the list is missing or empty; otherwise the first, lowest coord.
     */
    public double minCoord()
    {
        double main = Double.NaN;

        if (segments != null && !segments.isEmpty())
        {
            Segment firstSeg = (Segment) segments.first();
            main = firstSeg.coord;
        }
        return main;
    }

    public int estCount(boolean verticalEstCoord)
    {
        int coordDirection = verticalEstCoord ? 0 : 1;

        return estCoords[coordDirection] == null
                ? 0
                : estCoords[coordDirection].size();
    }

    /**
     * Appends without sorting and allows duplicates; the new entry is returned to the caller.
     */
    public EstimatedCoord addEstCoord(double coord, double dim, boolean verticalEstCoord)
    {
        int coordDirection = verticalEstCoord ? 0 : 1;

        if (estCoords[coordDirection] == null)
        {
            estCoords[coordDirection] = new SegmentList();
        }

        EstimatedCoord estCoord = new EstimatedCoord(coord, dim);

        estCoords[coordDirection].add(estCoord);
        return estCoord;
    }

    /**
     * Checks both direction lists and removes the first entry exactly equal to coord in each; only
     * a zero difference causes removal.
     */
    public void removeEstCoord(double coord)
    {
        for (int i = 0; i < 2; i++)
        {
            if (estCoords[i] != null)
            {
                for (ListIterator iter = estCoords[i].iterator(); iter.hasNext(); iter.step())
                {
                    double c = ((EstimatedCoord) iter.next()).coord;
                    int difference = coord > c ? 1 : coord == c ? 0 : -1;
                    if (difference == 0)
                    {
                        estCoords[i].remove(iter);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns null when no estimate was ever added in that direction.
     */
    public SegmentList estCoords(boolean verticalEstCoord)
    {
        int coordDirection = verticalEstCoord ? 0 : 1;

        return estCoords[coordDirection];
    }

    public void dumpEstCoords(boolean verticalEstCoord)
    {
        System.out.println("____DEBUG_printEstCoordsSpaceInfos()");

        int coordDirection = verticalEstCoord ? 0 : 1;

        if (estCoords[coordDirection] == null)
        {
            System.out.println(
                "  no estimated coords[" + coordDirection + "] available");
            return;
        }

        System.out.println(
                "  estimated coords[" + coordDirection + "] = " + estCoords[coordDirection]);
    }

    public void setFlag(boolean newFlag)
    {
        flag = newFlag;
    }

    public boolean getFlag()
    {
        return flag;
    }

    /**
     * Empties the list but keeps the list object.
     */
    public void clearEstCoords(boolean verticalEstCoord)
    {
        int coordDirection = verticalEstCoord ? 0 : 1;

        if (estCoords[coordDirection] != null)
        {
            estCoords[coordDirection].clear();
        }
    }

    /**
     * Here the roles swap: coord must lie within min..max, and the span must reach strictly into
     * low..high. Touching low or high exactly counts as no overlap. Example: with low 0 and high
     * 10, span 8..15 is stored as 8..10, while span 10..15 is rejected.
     */
    public void addOverlap(Segment segment)
    {
        if (segment.coord < getMin() ||
            segment.coord > getMax() ||
            segment.maxEnd <= getLow() ||
            segment.minEnd >= getHigh())
        {
            return;
        }

        double min = max(getLow(), segment.minEnd);
        double max = min(getHigh(), segment.maxEnd);

        if (overlaps != null)
        {
            boolean add = true;

            for (ListNode iter = overlaps.head();
                    iter != null && add;
                    iter = overlaps.next(iter))
            {
                Segment regSeg = (Segment) iter.value();

                if (regSeg.coord < segment.coord)
                {
                    continue;
                }
                // Equal-coord handling matches addRange: the same owner blocks the insert, and
                // other owners are passed over.
                if (regSeg.coord == segment.coord)
                {
                    if (regSeg.owner == segment.owner)
                    {
                        add = false;
                        break;
                    }
                    else
                    {
                        continue;
                    }
                }

                // insert new seg BEFORE first seg of higher coordinate
                Segment newSegment = new Segment(segment.owner, segment.coord, min, max);
                overlaps.insertBefore(newSegment, iter);
                add = false;
                break;
            }
            if (add)
            {
                // current main coordinate is larger than coordinate of all
                // current stored segs, so just add new seg at end
                Segment newSegment = new Segment(segment.owner, segment.coord, min, max);
                overlaps.add(newSegment);
            }
        }
        else
        {
            // Only creating the list sets overlapsBuilt; later clears keep the list, so later adds
            // take the other branch.
            overlaps = new SegmentList();
            Segment newSegment = new Segment(segment.owner, segment.coord, min, max);
            overlaps.add(newSegment);
            overlapsBuilt = true;
        }
    }

    /**
     * Reports whether an overlap at coord exactly to, owned by anyone but exceptAt, has a closed
     * span containing from. Example: an overlap at 5 spanning 2..6 owned by Y gives true for from
     * 3, to 5, exceptAt X, and false with exceptAt Y.
     */
    public boolean hasBlockingSegment(double from, double to, Owner exceptAt)
    {
        if (overlaps == null)
        {
            return false;  // not even one segment built
        }

        boolean foundBlocking = false;
        boolean stop = false;

        for (ListIterator iter = overlaps.iterator(); iter.hasNext() && !stop; iter.step())
        {
            Segment seg = (Segment) iter.next();

            if ((seg.coord == to) && (seg.owner != exceptAt))
            {
                if ((from >= seg.minEnd) && (from <= seg.maxEnd))
                {
                    foundBlocking = true;
                    stop = true;
                }
            }
            // The list is ascending, so no later segment can sit at to.
            if (seg.coord > to)
            {
                stop = true;
            }
        }

        return foundBlocking;
    }

    /**
     * Keeps the list object, so later addOverlap calls add into it.
     */
    public void clearOverlaps()
    {
        if (overlaps != null && overlapsBuilt)
        {
            overlaps.clear();
        }
    }

    /**
     * Counts distinct coords in the sorted list; for example, coords 2, 5, 5, 7 give 3.
     */
    public int countIntervals(Lookup offsets, Lookup nodeMap)
    {
        if (segments == null)
        {
            return 0;
        }

        if (cachedCount != -1)
        {
            return cachedCount;
        }

        int intervals = 0;
        // Starting below low makes the first stored coord, which is at least low, count.
        double coord = getLow() - 1;

        for (ListIterator iter = segments.iterator(); iter.hasNext(); iter.step())
        {
            Segment seg = (Segment) iter.next();

            if (seg.coord > coord)
            {
                intervals++;
                coord = seg.coord;
            }
        }
        return intervals;
    }
}
