package layout.model;

/**
 * A cursor over a {@link SegmentList}: next() reads the current element, step() moves on.
 */
public class ListIterator
{
    ListNode node;

    ListIterator(ListNode node)
    {
        this.node = node;
    }

    public boolean hasNext()
    {
        return node != null;
    }

    public Object next()
    {
        // Does not advance; call step() to move. Valid only while hasNext().
        return node.value();
    }

    public void step()
    {
        node = node.next;
    }
}
