package bus.route;

/**
 * A track that runs from low to high along its main coordinate; the entries on it span at most
 * min..max across it. Vertical tells which way the track runs.
 */
abstract class AbstractTrack
{
    /**
     * lo and hi run along the track, min and max across it.
     */
    private final double lo, hi, min, max;
    final boolean vertical;

    /**
     * Stored as given: nothing here checks lo <= hi or min <= max.
     */
    AbstractTrack(double lo, double hi, double min, double max, boolean vertical)
    {
        this.lo = lo;
        this.hi = hi;
        this.min = min;
        this.max = max;
        this.vertical = vertical;
    }

    public double getLow()
    {
        return lo;
    }

    public double getHigh()
    {
        return hi;
    }

    public double getMin()
    {
        return min;
    }

    public double getMax()
    {
        return max;
    }
}
