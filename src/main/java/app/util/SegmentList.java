/*
 * Keeps a doubly linked chain of ListNode cells and exposes it as a java.util list. The cell-level
 * methods insertBefore and removeCell splice in constant time, and the list iterator is built on
 * those same two methods, so size and modCount change in one place.
 */
package app.util;

import java.util.AbstractSequentialList;
import java.util.Collection;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * A doubly linked list whose cells callers may hold, insert before and remove in constant time.
 */
public class SegmentList extends AbstractSequentialList {

    /**
     * Both are null exactly when size is zero; head.prev and tail.next stay null.
     */
    private ListNode head, tail;
    private int size;

    public SegmentList() {
    }

    public SegmentList(Collection<?> values) {
        addAll(values);
    }

    public int size() {
        return size;
    }

    public ListNode firstCell() {
        return head;
    }

    public ListNode lastCell() {
        return tail;
    }

    /**
     * @return the first value, or null when the list is empty
     */
    public Object first() {
        return head == null ? null : head.value;
    }

    /**
     * @return the last value, or null when the list is empty
     */
    public Object last() {
        return tail == null ? null : tail.value;
    }

    public ListNode append(Object value) {
        return insertBefore(value, null);
    }

    /**
     * Inserts value before cell, or at the end when cell is null, and returns the new cell.
     */
    public ListNode insertBefore(Object value, ListNode cell) {
        ListNode c = new ListNode(value);
        c.next = cell;
        // With a null cell the new cell goes after the current tail, so append on an empty list
        // makes it both head and tail.
        c.prev = cell == null ? tail : cell.prev;
        if (c.prev == null) {
            head = c;
        } else {
            c.prev.next = c;
        }
        if (cell == null) {
            tail = c;
        } else {
            cell.prev = c;
        }
        size++;
        modCount++;
        return c;
    }

    /**
     * Unlinks cell and returns its value.
     */
    public Object removeCell(ListNode cell) {
        // The cell must belong to this list; its neighbours, or head and tail, are relinked around
        // it.
        if (cell.prev == null) {
            head = cell.next;
        } else {
            cell.prev.next = cell.next;
        }
        if (cell.next == null) {
            tail = cell.prev;
        } else {
            cell.next.prev = cell.prev;
        }
        // The detached cell loses its links, so a caller holding it can no longer walk from it.
        cell.next = cell.prev = null;
        size--;
        modCount++;
        return cell.value;
    }

    public void reverse() {
        // Each cell swaps its two links, so after the swap c.prev holds the old next and the loop
        // still moves toward the old tail; head and tail are exchanged last.
        for (ListNode c = head; c != null; c = c.prev) {
            ListNode n = c.next;
            c.next = c.prev;
            c.prev = n;
        }
        ListNode h = head;
        head = tail;
        tail = h;
    }

    public ListIterator listIterator(int index) {
        // index may equal size, which gives a cursor after the last element with next null.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(index + " of " + size);
        }
        ListNode start = head;
        // Reaching the start costs index steps from the head.
        for (int i = 0; i < index; i++) {
            start = start.next;
        }
        final ListNode first = start;
        return new ListIterator() {
            private ListNode next = first, last;
            private int nextIndex = index;

            public boolean hasNext() {
                return nextIndex < size;
            }

            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                last = next;
                next = next.next;
                nextIndex++;
                return last.value;
            }

            public boolean hasPrevious() {
                return nextIndex > 0;
            }

            public Object previous() {
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                // A null next means the cursor stands past the end, so the tail is the previous
                // element.
                next = next == null ? tail : next.prev;
                last = next;
                nextIndex--;
                return last.value;
            }

            public int nextIndex() {
                return nextIndex;
            }

            public int previousIndex() {
                return nextIndex - 1;
            }

            public void remove() {
                if (last == null) {
                    throw new IllegalStateException();
                }
                // After previous(), last equals next, so next moves past the removed cell and the
                // index stays; after next(), the index drops by one.
                if (last == next) {
                    next = last.next;
                } else {
                    nextIndex--;
                }
                removeCell(last);
                last = null;
            }

            public void set(Object value) {
                if (last == null) {
                    throw new IllegalStateException();
                }
                last.value = value;
            }

            public void add(Object value) {
                // Inserting before next puts the value right behind the cursor; clearing last
                // blocks a following remove or set.
                insertBefore(value, next);
                nextIndex++;
                last = null;
            }
        };
    }
}
