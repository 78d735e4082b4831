package layout.model;

/**
 * A doubly linked list of values, walked either by node (head/next) or by a cursor (iterator).
 * A removed node keeps its own links, so a walk or cursor standing on it can still step on.
 */
public class SegmentList
{
    private ListNode head, tail;
    private int size;

    public void add(Object value)
    {
        insertBefore(value, null);
    }

    /**
     * Inserts value before node, or at the end when node is null.
     */
    public void insertBefore(Object value, ListNode node)
    {
        ListNode n = new ListNode(value);
        n.next = node;
        // A null node appends after the current tail.
        n.prev = node == null ? tail : node.prev;
        if (n.prev == null)
        {
            head = n;
        }
        else
        {
            n.prev.next = n;
        }
        if (node == null)
        {
            tail = n;
        }
        else
        {
            node.prev = n;
        }
        size++;
    }

    public void removeNode(ListNode node)
    {
        if (node.prev == null)
        {
            head = node.next;
        }
        else
        {
            node.prev.next = node.next;
        }
        if (node.next == null)
        {
            tail = node.prev;
        }
        else
        {
            node.next.prev = node.prev;
        }
        // The node's own links are left as they were, so a cursor standing on it steps to its old
        // successor.
        size--;
    }

    /**
     * Removes the element the cursor stands on; the cursor can still step on.
     */
    public void remove(ListIterator iter)
    {
        removeNode(iter.node);
    }

    public ListIterator iterator()
    {
        return new ListIterator(head);
    }

    public ListNode head()
    {
        return head;
    }

    public ListNode next(ListNode node)
    {
        return node.next;
    }

    public Object first()
    {
        // first and last need a non-empty list; head and tail are null when it is empty.
        return head.value();
    }

    public Object last()
    {
        return tail.value();
    }

    public int size()
    {
        return size;
    }

    public boolean isEmpty()
    {
        return size == 0;
    }

    public void clear()
    {
        // Drops the ends only; the cells keep their links to each other.
        head = tail = null;
        size = 0;
    }
}
