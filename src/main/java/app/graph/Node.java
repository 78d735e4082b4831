package app.graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A node of a view, placed inside its parent element (a Root or an enclosing node), with its
 * bounds, layout weight, neighbours and selection state.
 */
final class Node implements Element
{
    private final Element parent;
    private final app.geom.Box bounds;
    private final List<Node> neighbors = new ArrayList<>();
    private double weight;
    boolean selected;
    
    Node(final Element parent, final app.geom.Box bounds) {
        this.parent = parent;
        this.bounds = bounds;
    }
    
    Element getParent() {
        return this.parent;
    }
    
    app.geom.Box getBounds() {
        return this.bounds;
    }
    
    double getHeight() {
        // minY 10 and maxY 40 give 30; an inverted box gives a negative height.
        return this.bounds.maxY - this.bounds.minY;
    }
    
    double getWeight() {
        return this.weight;
    }
    
    void setWeight(final double weight) {
        this.weight = weight;
    }
    
    boolean isSelected() {
        return this.selected;
    }
    
    /**
     * Links this node and the other as neighbours of each other.
     */
    void connect(final Node other) {
        // Nothing checks for duplicates: linking twice counts twice in the degree, and
        // connect(this) adds the node to its own list twice.
        this.neighbors.add(other);
        other.neighbors.add(this);
    }
    
    Collection<Node> getNeighbors() {
        // The live list, not a copy.
        return this.neighbors;
    }
    
    int getDegree() {
        return this.neighbors.size();
    }
}
