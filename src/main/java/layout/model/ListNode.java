package layout.model;

/**
 * A cell of a {@link SegmentList} holding one value.
 */
public class ListNode
{
    private Object value;
    ListNode next, prev;

    ListNode(Object value)
    {
        this.value = value;
    }

    public Object value()
    {
        return value;
    }

    /**
     * Replaces the value in place; the cell keeps its links.
     */
    public void setValue(Object value)
    {
        this.value = value;
    }
}
