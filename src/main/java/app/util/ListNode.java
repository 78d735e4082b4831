/*
 * A list cell holding one value with links to its neighbours; getValue and getInfo both return the
 * value, next and succ both the following cell.
 */
package app.util;

import app.collect.ListCell;

/**
 * A cell of a {@link SegmentList}.
 */
public class ListNode implements ListCell {

    Object value;
    ListNode next, prev;

    ListNode(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public Object getInfo() {
        return value;
    }

    public ListNode next() {
        return next;
    }

    public ListNode succ() {
        return next;
    }

    public ListNode prev() {
        return prev;
    }
}
