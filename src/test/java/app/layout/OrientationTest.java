/*
 * Checks the Orientation mappings from flags, owners, options and sides, where inputs carrying no
 * direction map to null. It also checks that opposite pairs FORWARD with BACKWARD and UP with DOWN
 * both ways.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.*;

import app.model.Flag;
import app.model.Options;
import app.model.Side;
import org.junit.jupiter.api.Test;

class OrientationTest {

    @Test
    void mapsFlagsOptionsAndSides() {
        assertSame(Orientation.FORWARD, Orientation.fromFlag(Flag.FORWARD));
        assertSame(Orientation.BACKWARD, Orientation.fromFlag(Flag.BACKWARD));
        assertSame(Orientation.UP, Orientation.fromFlag(Flag.UP));
        assertSame(Orientation.DOWN, Orientation.fromFlag(Flag.DOWN));
        // A flag wrapping null has no orientation, so the result is null rather than an exception.
        assertNull(Orientation.fromFlag(new Flag(null)));
        assertSame(Orientation.DOWN, Orientation.fromOwner(new Flag(Flag.DOWN)));
        assertSame(Orientation.BACKWARD, Orientation.fromOption(new Options(false, true, true, false)));
        // Options with every switch off give no orientation.
        assertNull(Orientation.fromOption(new Options(false, false, false, false)));
        assertSame(Orientation.UP, Orientation.fromSide(new Side(new Options(false, false, true, true))));
        assertSame(Orientation.BACKWARD, Orientation.FORWARD.opposite());
        assertSame(Orientation.FORWARD, Orientation.BACKWARD.opposite());
        assertSame(Orientation.DOWN, Orientation.UP.opposite());
        assertSame(Orientation.UP, Orientation.DOWN.opposite());
    }
}
