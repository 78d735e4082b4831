package app.graph;

import app.core.ElementView;

import java.awt.Color;
import java.awt.Stroke;

/**
 * Colours and strokes an element is drawn with, read from its view.
 */
interface ElementStyle
{
    Color getFillColor(ElementView view);
    
    Color getBorderColor(ElementView view);
    
    Color getTextColor(ElementView view);
    
    Color getColor(ElementView view);
    
    Stroke getStroke(ElementView view);
    
    Stroke getHoverStroke(ElementView view);
}
