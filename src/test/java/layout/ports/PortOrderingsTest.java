/*
 * Sorts reversed port lists with the node-port and candidate comparators, checks the exact order,
 * and checks what copying a PortCandidateEntry keeps.
 */
package layout.ports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.graph.NodeMap;
import layout.geom.Range;
import layout.geom.Rectangle;

class PortOrderingsTest {

	@Test
	void nodePortsGoBySideThenClockwise() {
		NodeMap at = new NodeMap();
		String[] names = {"t1", "t2", "b2", "b1", "r1", "r2", "l2", "l1"};
		double[] xy = {10, 0, 30, 0, 30, 20, 10, 20, 40, 5, 40, 15, 0, 15, 0, 5};
		for (int i = 0; i < names.length; i++) {
			at.set(names[i], new Range(xy[2 * i], xy[2 * i + 1]));
		}
		List<String> ports = new ArrayList<>(Arrays.asList(names));
		Collections.reverse(ports);
		// On the 40 by 20 box the ports go top left to right, then bottom right to left, then
		// right top to bottom, then left bottom to top.
		ports.sort(new NodePortComparator(new Rectangle(0, 0, 40, 20), at, null));
		assertEquals(Arrays.asList(names), ports);
	}

	@Test
	void candidatesGoByPriorityDirectionThenAlongTheSide() {
		Side[] sides = {Side.of(8, 0), Side.of(10, -10, 1, 1), Side.of(30, -10, 1, 1), Side.of(30, 10, 2, 1),
				Side.of(10, 10, 2, 1), Side.of(20, -5, 4, 1), Side.of(20, 5, 4, 1), Side.of(-20, 5, 8, 1),
				Side.of(-20, -5, 8, 1)};
		List<PortCandidate> candidates = new ArrayList<>();
		for (Side s : sides) {
			// Inserting at index 0 reverses the array, so the sort has to produce the whole order.
			candidates.add(0, new PortCandidate(s, 1));
		}
		candidates.sort(new PortConstraintComparator(null));
		for (int i = 0; i < sides.length; i++) {
			assertSame(sides[i], candidates.get(i).getSide());
		}
	}

	@Test
	void entryKeepsItsCountsAndCopiesRestart() {
		PortCandidateEntry entry = new PortCandidateEntry(Side.of(4), 3);
		entry.connections = 1;
		// The copy restarts its connections at the 3 the entry was built with rather than the
		// current 1, and it shares the candidate.
		PortCandidateEntry copy = new PortCandidateEntry(entry);
		assertEquals(1, entry.getConnections());
		assertEquals(3, copy.getConnections());
		assertSame(entry.getCandidate(), copy.getCandidate());
		assertEquals("PortCandidateSet.Entry(candidate=Side(flags=4, priority=0), connections=1)", entry.toString());
	}
}
