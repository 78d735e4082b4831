package app.layout;

/**
 * Creation token of {@link IndexedSegment}; callers pass null.
 */
class AccessToken {
}
