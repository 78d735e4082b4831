/*
 * Declares an empty package-private class with no fields or methods.
 */
package bus.route;

class EmptyPlaceholder
{
}
