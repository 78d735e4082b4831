package app.core;

import app.route.Segment;

/**
 * The cost a router gives a route segment; callers supply it.
 */
public interface CostFunction
{
    double cost(Segment segment);
}
