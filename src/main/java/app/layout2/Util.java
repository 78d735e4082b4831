package app.layout2;

import layout.geom.Range;

/**
 * Helpers for the matrices.
 */
class Util
{
	/**
	 * The point p mapped by matrix.
	 */
	static Range transform(Matrix matrix, Range p)
	{
		Vec v = Vec.of(new double[]{p.x, p.y});

		// Only rows 0 and 1 are used; the result is a 2D point.
		return new Range(matrix.row(0).dot(v), matrix.row(1).dot(v));
	}
}
