/*
 * Checks that ValueDescComparator sorts samples from the highest value down and ranks equal values
 * as equal.
 */
package bus.route;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ValueDescComparatorTest {

    @Test
    void ordersByDescendingValue() {
        Sample a = new Sample(2), b = new Sample(5), c = new Sample(-1), d = new Sample(5);
        List<Sample> samples = new ArrayList<>(List.of(a, b, c, d));
        samples.sort(new ValueDescComparator());
        // b and d tie on 5 and keep their order, since List.sort is stable.
        assertEquals(List.of(b, d, a, c), samples);
        assertEquals(0, new ValueDescComparator().compare(b, d));
    }
}
