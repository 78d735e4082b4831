/*
 * Checks that products and inverses of the fixed rotation and flip matrices come back as the
 * shared constants themselves, that sameAs compares by value, and how a matrix prints.
 */
package app.layout2;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MatrixTest {

    @Test
    void productsStayAmongTheEightMatrices() {
        assertSame(Matrix.ROTATE_180, Matrix.ROTATE_90.multiply(Matrix.ROTATE_90));
        assertSame(Matrix.IDENTITY, Matrix.ROTATE_90.multiply(Matrix.ROTATE_270));
        assertSame(Matrix.FLIP_ANTI_DIAGONAL, Matrix.ROTATE_90.multiply(Matrix.FLIP_X));
        assertSame(Matrix.ROTATE_270, Matrix.inverseOf(Matrix.ROTATE_90));
        // A freshly built matrix is a distinct object, so only the value comparison of sameAs can
        // match it to the constant.
        assertTrue(new Matrix(0, -1, 1, 0).sameAs(Matrix.ROTATE_90));
        assertFalse(Matrix.ROTATE_90.sameAs(Matrix.ROTATE_270));
        // Each row prints its index, then its entries as doubles, each followed by a space.
        assertEquals("Matrix:\n0: 0.0 -1.0 \n1: 1.0 0.0 \n", Matrix.ROTATE_90.toString());
    }
}
