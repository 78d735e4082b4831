/*
 * Route provider that can also be populated from locations inside a rectangle, report the links of
 * an edge and the children of a node, and be reset.
 */
package app.layout;

import app.geom.Rect;

import java.util.List;

/**
 * interface topology and routing
 * 
 */

public interface Topology extends RouteProvider {

	public void populate(List interLocs, Rect bRect);

	public List linksOf(Edge edge);

	public List childrenOf(GridNode node);

	public void reset();
}
