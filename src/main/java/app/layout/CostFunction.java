/*
 * Gives the cost of a rectangle position in each of the four directions west, east, north and
 * south.
 */
package app.layout;

import app.geom.Rect;

/**
 * interface cost function
 * 
 */

interface CostFunction {

	public double costWest(Rect nPos);

	public double costEast(Rect nPos);

	public double costNorth(Rect nPos);

	public double costSouth(Rect nPos);
}
