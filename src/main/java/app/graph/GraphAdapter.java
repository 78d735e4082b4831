/*
 * Lets a layout algorithm read and update graph nodes through the generic LayoutModel interface.
 * Per-node queries cast the object to Node and delegate to it, and box accessors read Box fields
 * directly. The horizontal extent comes from the fixed area rectangle. The node list and the
 * bounds lookup come from the shared LayoutState rather than from the nodes.
 */
package app.graph;

import java.awt.geom.Rectangle2D;
import java.util.Collection;

final class GraphAdapter implements LayoutModel
{
    private final Rectangle2D area;
    private final LayoutState state;
    
    GraphAdapter(final Rectangle2D area, final LayoutState state) {
        this.area = area;
        this.state = state;
    }
    
    /**
     * Each per-node method casts its argument, so any object that is not a Node throws
     * ClassCastException.
     */
    @Override
    public double getWeight(final Object o) {
        return ((Node)o).getWeight();
    }
    
    @Override
    public app.geom.Box getBounds(final Object o) {
        return ((Node)o).getBounds();
    }
    
    @Override
    public int getDegree(final Object o) {
        return ((Node)o).getDegree();
    }
    
    @Override
    public Collection getNeighbors(final Object o) {
        return ((Node)o).getNeighbors();
    }
    
    @Override
    public app.geom.Box createRange(final double start, final double end) {
        // Start and end go into the second and fourth Box arguments with zeros elsewhere, so start
        // 3 and end 7 give Box(0.0, 3.0, 0.0, 7.0).
        return new app.geom.Box(0.0, start, 0.0, end);
    }
    
    @Override
    public double getX1(final app.geom.Box box) {
        return box.x1;
    }
    
    @Override
    public double getMaxY(final app.geom.Box box) {
        return box.maxY;
    }
    
    @Override
    public double getX2(final app.geom.Box box) {
        return box.x2;
    }
    
    @Override
    public double getMinY(final app.geom.Box box) {
        return box.minY;
    }
    
    @Override
    public double getHeight(final Object o) {
        return ((Node)o).getHeight();
    }
    
    @Override
    public double getMinX() {
        return this.area.getX();
    }
    
    @Override
    public double getMaxX() {
        return this.area.getMaxX();
    }
    
    @Override
    public double getCost(final app.core.CostFunction costFunction, final layout.geom.Segment segment) {
        return costFunction.cost(segment);
    }
    
    @Override
    public Collection getAllNodes() {
        return this.state.nodes;
    }
    
    @Override
    public app.geom.Box getNodeBounds(final Object o) {
        // Bounds here come from the state's per-node lookup, not from Node.getBounds as in
        // getBounds.
        return this.state.boundsByNode.get(o);
    }
    
    @Override
    public void setWeight(final Object o, final double weight) {
        ((Node)o).setWeight(weight);
    }
}
