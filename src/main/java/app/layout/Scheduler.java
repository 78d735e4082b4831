package app.layout;

/**
 * Scheduler of placement work; held by a {@link ValueComparator}.
 */
class Scheduler {
}
