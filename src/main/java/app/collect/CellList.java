package app.collect;

import app.util.ListNode;
import app.util.SegmentList;

/**
 * A {@link SegmentList} whose cells are handed out as {@link ListCell}s and that is read with a
 * {@link ListCursor}.
 */
public class CellList extends SegmentList implements CellSequence {

    public ListCursor cursor() {
        return new ListCursor() {
            // current() and next() need ok() to be true; once cell is null they throw
            // NullPointerException.
            private ListNode cell = firstCell();

            public Object current() {
                return cell.getValue();
            }

            public void next() {
                cell = cell.next();
            }

            public boolean ok() {
                return cell != null;
            }
        };
    }

    /**
     * Unlinks a cell of this list and returns its value.
     */
    public Object removeCell(ListCell cell) {
        // A cell that is not a ListNode throws ClassCastException.
        return removeCell((ListNode) cell);
    }
}
