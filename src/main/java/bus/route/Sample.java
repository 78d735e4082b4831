package bus.route;

/**
 * A value that ValueDescComparator orders by.
 */
class Sample
{
    /**
     * Final, so a sample's place in an order never changes.
     */
    final double value;

    Sample(double value)
    {
        this.value = value;
    }
}
