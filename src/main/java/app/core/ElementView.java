/*
 * Holds fixed references to an element's fill and border colours, its LineStroke, and its row and
 * column item lists, and exposes them through getters. The counts and item lookups go straight to
 * those lists.
 */
package app.core;

import java.awt.Color;
import java.util.List;

/**
 * The view of one element: its colours and stroke, and the row and column items it shows.
 */
public class ElementView
{
    private final Color color;
    private final Color borderColor;
    private final LineStroke stroke;
    /**
     * The lists are stored as passed, not copied, so later changes by the caller show up in the
     * counts and item lookups.
     */
    private final List<?> rows;
    private final List<?> columns;
    
    public ElementView(final Color color, final Color borderColor, final LineStroke stroke,
                       final List<?> rows, final List<?> columns) {
        this.color = color;
        this.borderColor = borderColor;
        this.stroke = stroke;
        this.rows = rows;
        this.columns = columns;
    }
    
    public Color getColor() {
        return this.color;
    }
    
    public Color getBorderColor() {
        return this.borderColor;
    }
    
    public LineStroke getStroke() {
        return this.stroke;
    }
    
    public int rowCount() {
        return this.rows.size();
    }
    
    public int columnCount() {
        return this.columns.size();
    }
    
    /**
     * index must lie in 0 to rowCount() - 1; otherwise List.get throws IndexOutOfBoundsException.
     */
    public Object getRowItem(final int index) {
        return this.rows.get(index);
    }
    
    public Object getColumnItem(final int index) {
        return this.columns.get(index);
    }
}
