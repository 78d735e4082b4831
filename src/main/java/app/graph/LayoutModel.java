package app.graph;

import java.util.Collection;

/**
 * What a layout reads and writes of the nodes it places: weights, bounds, neighbours, ranges
 * and costs.
 */
interface LayoutModel
{
    double getWeight(Object o);
    
    app.geom.Box getBounds(Object o);
    
    int getDegree(Object o);
    
    Collection getNeighbors(Object o);
    
    app.geom.Box createRange(double start, double end);
    
    /**
     * As in Box, x1 is the left edge and x2 the right one.
     */
    double getX1(app.geom.Box box);
    
    double getMaxY(app.geom.Box box);
    
    double getX2(app.geom.Box box);
    
    double getMinY(app.geom.Box box);
    
    double getHeight(Object o);
    
    double getMinX();
    
    double getMaxX();
    
    double getCost(app.core.CostFunction costFunction, layout.geom.Segment segment);
    
    Collection getAllNodes();
    
    app.geom.Box getNodeBounds(Object o);
    
    void setWeight(Object o, double weight);
}
