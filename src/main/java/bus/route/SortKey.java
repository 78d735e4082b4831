package bus.route;

/**
 * A three-part key that SortKeyComparator orders lexicographically.
 */
record SortKey(double primary, double secondary, double tertiary)
{
}
