/*
 * Defines eight shared matrices for the rotations and flips of the square, each linked to its
 * inverse in the static block. multiply forms the row-by-column product and maps it back to one of
 * these instances through findMatrix. Results can then be inverted and compared just like the
 * constants.
 */
package app.layout2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Matrix
{
	/**
	 * Matrix representing an identity transformation.
	 */
	public static final Matrix IDENTITY = new Matrix(1.0, 0.0, 0.0, 1.0);

	/**
	 * Matrix representing a 90 degree rotation.
	 */
	public static final Matrix ROTATE_90 = new Matrix(0.0, -1.0, 1.0, 0.0);

	/**
	 * Matrix representing a 180 degree rotation.
	 */
	public static final Matrix ROTATE_180 = new Matrix(-1.0, 0.0, 0.0, -1.0);

	/**
	 * Matrix representing a 270 degree rotation.
	 */
	public static final Matrix ROTATE_270 = new Matrix(0.0, 1.0, -1.0, 0.0);

	/**
	 * Matrix that mirrors the y axis.
	 */
	public static final Matrix FLIP_Y = new Matrix(1.0, 0.0, 0.0, -1.0);

	/**
	 * Matrix that mirrors the x axis.
	 */
	public static final Matrix FLIP_X = new Matrix(-1.0, 0.0, 0.0, 1.0);

	/**
	 * Matrix representing a flip along an anti-diagonal.
	 */
	public static final Matrix FLIP_ANTI_DIAGONAL = new Matrix(0.0, -1.0, -1.0, 0.0);

	/**
	 * Matrix representing a flip along the diagonal.
	 */
	public static final Matrix FLIP_DIAGONAL = new Matrix(0.0, 1.0, 1.0, 0.0);
	/**
	 * Holds the eight constants in the order findMatrix searches them; the list cannot be
	 * modified.
	 */
	public static final List ALL;

	static {
		List list = new ArrayList(10);
		list.add(IDENTITY);
		list.add(ROTATE_90);
		list.add(ROTATE_180);
		list.add(ROTATE_270);
		list.add(FLIP_Y);
		list.add(FLIP_X);
		list.add(FLIP_ANTI_DIAGONAL);
		list.add(FLIP_DIAGONAL);
		ALL = Collections.unmodifiableList(list);
		// Inverses are linked here rather than in the constructor because each constant must exist
		// before another can point to it. The 90 and 270 rotations invert each other, and every
		// other constant is its own inverse.
		IDENTITY.inverse = IDENTITY;
		ROTATE_90.inverse = ROTATE_270;
		ROTATE_270.inverse = ROTATE_90;
		ROTATE_180.inverse = ROTATE_180;
		FLIP_Y.inverse = FLIP_Y;
		FLIP_X.inverse = FLIP_X;
		FLIP_ANTI_DIAGONAL.inverse = FLIP_ANTI_DIAGONAL;
		FLIP_DIAGONAL.inverse = FLIP_DIAGONAL;
	}

	// Returns the predefined matrix with the given entries.
	private static Matrix findMatrix(double m00, double m01, double m10, double m11)
	{
		// The entries are compared with ==. This holds because every product of these constants
		// has entries -1, 0 or 1, and a -0.0 entry still equals 0.0.
		for (int i = 0; i < ALL.size(); i++) {
			Matrix matrix = (Matrix) ALL.get(i);

			if ((matrix.get(0, 0) == m00) && (matrix.get(1, 0) == m10) && (matrix.get(0, 1) == m01)
				&& (matrix.get(1, 1) == m11)) {
				return matrix;
			}
		}

		// Reached only when the entries match no constant. The eight constants are closed under
		// multiplication, so a product of two of them always finds a match.
		throw new IllegalArgumentException("No matrix found for the values " + m00 + " "
											   + m01 + " " + m10 + " " + m11);
	}
	private final double[][] values = new double[2][2];
	private Matrix inverse;
	private Vec[] columns;
	private Vec[] rows;

	Matrix(double m00, double m01, double m10, double m11)
	{
		this.values[0][0] = m00;
		this.values[0][1] = m01;
		this.values[1][0] = m10;
		this.values[1][1] = m11;
		this.columns = new Vec[]{Vec.of(new double[]{values[0][0], values[1][0]}),
								 Vec.of(new double[]{values[0][1], values[1][1]})};
		this.rows = new Vec[]{Vec.of(values[0]), Vec.of(values[1])};
	}

	double get(int i, int j)
	{
		return values[i][j];
	}

	Vec row(int i)
	{
		return rows[i];
	}

	Vec column(int i)
	{
		return columns[i];
	}

	public Matrix multiply(Matrix matrix)
	{
		// For example, ROTATE_90 times itself gives -1, 0, 0, -1, which findMatrix returns as
		// ROTATE_180.
		double m00 = row(0).dot(matrix.column(0));
		double m01 = row(0).dot(matrix.column(1));
		double m10 = row(1).dot(matrix.column(0));
		double m11 = row(1).dot(matrix.column(1));

		return findMatrix(m00, m01, m10, m11);
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer("Matrix:\n");

		for (int i = 0; i < values.length; i++) {
			double[] row = values[i];
			buf.append(i).append(": ");

			for (int j = 0; j < row.length; j++) {
				buf.append(row[j]);
				buf.append(' ');
			}

			buf.append('\n');
		}

		return buf.toString();
	}

	Matrix getInverse()
	{
		return inverse;
	}

	public boolean sameAs(Matrix matrix)
	{
		return rows[0].sameAs(matrix.rows[0]) && rows[1].sameAs(matrix.rows[1]);
	}

	static Matrix inverseOf(Matrix matrix)
	{
		return matrix.inverse;
	}
}
