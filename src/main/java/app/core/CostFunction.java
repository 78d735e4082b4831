package app.core;

import layout.geom.Segment;

/**
 * The cost a router gives a route segment; callers supply it.
 */
public interface CostFunction
{
    double cost(Segment segment);
}
