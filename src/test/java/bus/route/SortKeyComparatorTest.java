/*
 * Checks that SortKeyComparator orders by the first field, then the second, then the third, and
 * ranks keys with equal fields as equal.
 */
package bus.route;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class SortKeyComparatorTest {

    @Test
    void ordersByPrimaryThenSecondaryThenTertiary() {
        SortKey a = new SortKey(1, 2, 3), b = new SortKey(1, 2, 1), c = new SortKey(0, 9, 9), d = new SortKey(1, 1, 5);
        List<SortKey> keys = new ArrayList<>(List.of(a, b, c, d));
        keys.sort(new SortKeyComparator());
        // c leads on 0, d beats a and b on second field 1, and b's third field 1 puts it before a.
        assertEquals(List.of(c, d, b, a), keys);
        assertEquals(0, new SortKeyComparator().compare(a, new SortKey(1, 2, 3)));
    }
}
