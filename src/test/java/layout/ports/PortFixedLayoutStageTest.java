/*
 * Lays out one edge between two 40 by 20 nodes through PortFixedLayoutStage and checks which ends
 * stay put. It also checks that the property under the stage's key holds its earlier value again
 * afterwards, or is gone if there was none.
 */
package layout.ports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import app.graph.GraphVariable;
import app.graph.NodeMap;
import app.graph.Owner;
import layout.geom.Range;

class PortFixedLayoutStageTest {

	private final Context c = new Context();

	private final Owner e;

	PortFixedLayoutStageTest() {
		GraphVariable a = c.createVariable(), b = c.createVariable();
		c.setSize(a, 40, 20);
		c.setLocation(b, 100, 100);
		c.setSize(b, 40, 20);
		e = c.addEdge(a, b);
		c.setSourcePoint(e, new Range(20, 0));
		c.setTargetPoint(e, new Range(0, -10));
	}

	private static NodeMap marks(Object key, int ends) {
		NodeMap m = new NodeMap();
		m.set(key, ends);
		return m;
	}

	@Test
	void keepsThePortsOnlyWhileFixed() {
		PortFixedLayoutStage stage = new PortFixedLayoutStage();
		stage.setKey("ports");
		NodeMap earlier = marks(e, 3);
		c.setProperty("ports", earlier);
		stage.setPortsFixed(true);
		// Mode 2: the core keeps the source end the ports lookup marks, not both ends as earlier.
		stage.layoutWithFixedPorts(c, null, marks(e, 1));
		// The kept source is a's center (20, 10) plus its offset (20, 0), and the free target
		// bends at (40, 110) to enter b's left border.
		assertEquals(new Range(40, 10), c.getSourcePointAbs(e));
		assertEquals(new Range(40, 110), c.getPathPoints(e).first());
		assertEquals(new Range(100, 110), c.getTargetPointAbs(e));
		assertSame(earlier, c.getProperty("ports"));

		// Mode 0: every end is routed freely and the property is left alone.
		stage.setPortsFixed(false);
		stage.layoutWithFixedPorts(c, null, marks(e, 1));
		// With both ends free, a's end leaves its bottom border at x 20 and bends at (20, 110).
		assertEquals(new Range(20, 20), c.getSourcePointAbs(e));
		assertEquals(new Range(20, 110), c.getPathPoints(e).first());
		assertSame(earlier, c.getProperty("ports"));

		// Without an earlier value the key is removed afterwards.
		c.removeProperty("ports");
		// The earlier runs moved the target end, so its offset is reset before testing a kept
		// target.
		c.setTargetPoint(e, new Range(0, -10));
		stage.setPortsFixed(true);
		stage.layoutWithFixedPorts(c, null, marks(e, 3));
		// With both ends marked, the target stays at b's center (120, 110) plus its offset (0,
		// -10).
		assertEquals(new Range(120, 100), c.getTargetPointAbs(e));
		assertNull(c.getProperty("ports"));
	}
}
