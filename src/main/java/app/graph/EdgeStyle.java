/*
 * Supplies an edge's drawing style from its element view. Border color, color and stroke come from
 * the view, while fill, text color and hover stroke are null.
 */
package app.graph;

import app.core.ElementView;
import app.core.LineStroke;

import java.awt.Color;
import java.awt.Stroke;

class EdgeStyle implements ElementStyle
{
    private final boolean expanded;
    
    EdgeStyle(final boolean expanded) {
        this.expanded = expanded;
    }
    
    @Override
    public Color getFillColor(final ElementView view) {
        return null;
    }
    
    @Override
    public Color getBorderColor(final ElementView view) {
        return view.getBorderColor();
    }
    
    @Override
    public Color getTextColor(final ElementView view) {
        return null;
    }
    
    @Override
    public Color getColor(final ElementView view) {
        return view.getColor();
    }
    
    @Override
    public Stroke getStroke(final ElementView view) {
        final LineStroke stroke = view.getStroke();
        if (this.expanded) {
            // An expanded edge gets its width rounded up plus two, so a view width of 1.5 becomes
            // 2 + 2 = 4, and it keeps the view's line style.
            return LineStroke.create((int)Math.ceil(stroke.getLineWidth()) + 2, stroke.getStyle());
        }
        return stroke;
    }
    
    @Override
    public Stroke getHoverStroke(final ElementView view) {
        return null;
    }
}
