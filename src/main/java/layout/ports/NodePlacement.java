package layout.ports;

import layout.geom.Rectangle;

/**
 * The box of a node as placed; routes are clipped at it.
 */
public class NodePlacement extends Rectangle {

	/**
	 * sideOf reads getY() as the top border and getY() + height as the bottom.
	 */
	NodePlacement(double x, double y, double width, double height) {
		super(x, y, width, height);
	}
}
