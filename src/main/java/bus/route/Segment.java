package bus.route;

import app.graph.Owner;

/**
 * One owner's segment on a track: it lies at main coordinate coord and spans minEnd..maxEnd.
 */
class Segment
{
    final Owner owner;
    double coord;
    final double minEnd, maxEnd;

    Segment(Owner owner, double coord, double minEnd, double maxEnd)
    {
        this.owner = owner;
        this.coord = coord;
        this.minEnd = minEnd;
        this.maxEnd = maxEnd;
    }

    /**
     * coord is the only field that can change; owner and both ends stay fixed.
     */
    static void setCoord(Segment seg, double coord)
    {
        seg.coord = coord;
    }
}
