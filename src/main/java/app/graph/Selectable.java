package app.graph;

/**
 * Something in a view that can be selected and knows the graph it belongs to.
 */
interface Selectable
{
    boolean isSelected();
    
    void setSelected(boolean selected);
    
    Graph getOwner();
    
    boolean hasNoEdges(Root root);
    
    long getCapacity();
}
