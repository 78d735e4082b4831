/*
 * Iterates an element view's row items and then its column items, each from the last index down to
 * zero, and does not support removal.
 */
package app.graph;

import app.core.ElementView;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class NodeIterator implements Iterator
{
    private final ElementView view;
    private int rowIndex;
    private int colIndex;
    
    NodeIterator(final ElementView view) {
        this.view = view;
        // Both indices start at the last position. A view with no rows and no columns starts both
        // at -1, so hasNext is false at once.
        this.rowIndex = view.rowCount() - 1;
        this.colIndex = view.columnCount() - 1;
    }

    @Override
    public boolean hasNext() {
        if (this.rowIndex <= -1) {
            if (this.colIndex <= -1) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        // Rows are walked backwards first, then columns
        if (this.rowIndex > -1) {
            return this.view.getRowItem(this.rowIndex--);
        }
        return this.view.getColumnItem(this.colIndex--);
    }
    
    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
