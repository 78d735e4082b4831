/*
 * Checks how LookupMap views choose between the maps given to LookupMap. For a key flagged true,
 * PrimaryFirstMap reads the second argument and ReversedLookup the third, and a false flag swaps
 * the two. SecondaryFirstMap reads the fourth or fifth argument the same way, and a null map
 * yields null rather than an exception.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.NodeMap;
import org.junit.jupiter.api.Test;

class DirectionLookupTest {

    /**
     * Pairs up alternating key and value arguments; an odd count fails on pairs[i + 1].
     */
    private static NodeMap map(Object... pairs) {
        NodeMap m = new NodeMap();
        for (int i = 0; i < pairs.length; i += 2) {
            m.set(pairs[i], pairs[i + 1]);
        }
        return m;
    }

    @Test
    void theDirectionFlagPicksForwardOrReverse() {
        NodeMap flags = map("f", true, "r", false);
        LookupMap m = new LookupMap(flags, map("f", "fp-f", "r", "fp-r"), map("f", "rp-f", "r", "rp-r"),
            map("f", "fs-f", "r", "fs-r"), null);

        assertEquals("fp-f", new PrimaryFirstMap(m).get("f"));
        assertEquals("rp-r", new PrimaryFirstMap(m).get("r"));
        assertEquals("fs-f", new SecondaryFirstMap(m).get("f"));
        assertNull(new SecondaryFirstMap(m).get("r"));
        assertEquals("rp-f", new ReversedLookup(m).get("f"));
        assertEquals("fp-r", new ReversedLookup(m).get("r"));

        LookupMap noForward = new LookupMap(flags, null, map("f", "rp-f"), null, null);
        assertNull(new PrimaryFirstMap(noForward).get("f"));
        assertNull(new ReversedLookup(noForward).get("r"));
        assertEquals("rp-f", new ReversedLookup(noForward).get("f"));
    }
}
