package app.table;

/**
 * Adds the steps of a {@link Chain} one advance at a time.
 */
interface Stepper {
}
