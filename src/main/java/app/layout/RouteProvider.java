/*
 * Supplies the neighbors of a grid node, the cells within a rectangle, and the overall bounds.
 */
package app.layout;

import app.geom.Rect;

import java.util.List;

/**
 * interface Route provider
 * 
 */

public interface RouteProvider {

	public List neighborsOf(GridNode node);

	public List cellsIn(Rect bRect);

	Rect getBounds();

}
