package layout.ports;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import app.graph.GraphVariable;
import app.graph.NodeMap;
import app.graph.Owner;
import layout.geom.Range;

class PortAwareLayouterTest {

	/** Stub length between nodes 60 apart: 60 * 0.5 / sqrt 2. */
	private static final double L60 = 60 * 0.5 / Math.sqrt(2);

	private Context c;

	/**
	 * A 40 x 20 box with its top left at (x, y); end points are given relative to the center (x +
	 * 20, y + 10).
	 */
	private GraphVariable node(double x, double y) {
		GraphVariable n = c.createVariable();
		c.setLocation(n, x, y);
		c.setSize(n, 40, 20);
		return n;
	}

	/**
	 * Takes key, value pairs; an odd count runs past the array.
	 */
	private static NodeMap map(Object... kv) {
		NodeMap m = new NodeMap();
		for (int i = 0; i < kv.length; i += 2) {
			m.set(kv[i], kv[i + 1]);
		}
		return m;
	}

	/**
	 * The path points include both end points, in absolute coordinates.
	 */
	private static void assertPath(Context c, Owner e, double... xy) {
		List<Range> points = c.getEdgePath(e).points();
		assertEquals(xy.length / 2, points.size(), points.toString());
		for (int i = 0; i < points.size(); i++) {
			assertEquals(xy[2 * i], points.get(i).x, 1e-9, points.toString());
			assertEquals(xy[2 * i + 1], points.get(i).y, 1e-9, points.toString());
		}
	}

	/** a b on top, d f below; a source side, a target side, a fixed point, a node constraint on f. */
	private Owner[] fourNodes(boolean constrained) {
		c = new Context();
		GraphVariable a = node(0, 0), b = node(100, 0), d = node(0, 100), f = node(100, 100);
		Owner e1 = c.addEdge(a, b), e2 = c.addEdge(a, d), e3 = c.addEdge(b, f), e4 = c.addEdge(d, f);
		c.setSourcePoint(e3, new Range(-20, 5));
		if (constrained) {
			c.setProperty(Side.PRIMARY, map(e1, new Options(1, false), e3, new Options(8, true)));
			c.setProperty(Side.SECONDARY, map(e2, new Options(4, false)));
			c.setProperty(NodeConstraint.KEY, map(f, new NodeConstraint(List.of(
					new PortCandidate(Side.of(2, 1), 1), new PortCandidate(Side.of(8, 0), 1)))));
		}
		return new Owner[] {e1, e2, e3, e4};
	}

	@Test
	void movesConstrainedEndsToTheirSides() {
		Owner[] e = fourNodes(true);
		GraphVariable n = node(0, 300);
		Owner loop = c.addEdge(n, n);
		((NodeMap) c.getProperty(NodeConstraint.KEY)).set(n,
				new NodeConstraint(List.of(new PortCandidate(Side.of(2), 1))));
		new PortAwareLayouter().doLayout(c);
		// The loop's source takes n's one candidate; its target finds none left.
		assertEquals(new Range(20, 10), c.getSourcePoint(loop));
		// (0, -10) is the top center of n.
		assertEquals(new Range(0, -10), c.getTargetPoint(loop));
		assertEquals(new Range(20, -10), c.getSourcePoint(e[0]));
		assertEquals(new Range(-20, 0), c.getTargetPoint(e[0]));
		assertEquals(new Range(0, 10), c.getSourcePoint(e[1]));
		assertEquals(new Range(20, -10), c.getTargetPoint(e[1]));
		assertEquals(new Range(-20, 5), c.getSourcePoint(e[2]));
		// f's ends in port order: e3 (top) takes left, the better priority, e4 (left) bottom.
		assertEquals(new Range(-20, -10), c.getTargetPoint(e[2]));
		assertEquals(new Range(20, 0), c.getSourcePoint(e[3]));
		assertEquals(new Range(-20, 10), c.getTargetPoint(e[3]));

		// Builds a new context, so nothing set by the constrained run carries over.
		e = fourNodes(false);
		new PortAwareLayouter().doLayout(c);
		assertPath(c, e[0], 40, 10, 100, 10);
		// Without port constraints the fixed source point on e3 is not kept: the edge leaves the
		// bottom center of b.
		assertPath(c, e[2], 120, 20, 120, 100);
		// The layouter leaves no helper nodes behind.
		assertEquals(4, c.nodeList().size());
	}

	@Test
	void coreEnabledReroutesAgainstThePorts() {
		Owner[] e = fourNodes(true);
		PortAwareLayouter layouter = new PortAwareLayouter();
		layouter.setCoreEnabled(true);
		layouter.doLayout(c);
		// The source leaves the top of a at (40, 0), climbs L60 ≈ 21.2, crosses to x 100 and drops
		// to the left border of b at y 10.
		assertPath(c, e[0], 40, 0, 40, -L60, 100, -L60, 100, 10);
		assertPath(c, e[1], 20, 20, 20, 100, 40, 100);
		assertPath(c, e[2], 100, 15, 100, 20, 120, 20, 120, 100, 100, 100);
		assertPath(c, e[3], 40, 110, 40, 120 + L60, 100, 120 + L60, 100, 120);
		assertEquals(4, c.nodeList().size());
		// No helper edges remain either.
		assertEquals(4, c.edgeList().size());
	}

	@Test
	void splicesStubsIntoThePath() {
		c = new Context();
		GraphVariable s = node(0, 100), t = node(100, 90);
		Owner e = c.addEdge(s, t);
		c.setSourcePoint(e, new Range(0, 10));
		c.setTargetPoint(e, new Range(0, -10));
		c.setProperty(Side.SECONDARY, map(e, new Options(1, true)));
		// Overlapping nodes are skipped: the core routes their edge and no side is applied.
		GraphVariable p = node(0, 300), q = node(20, 310);
		Owner h = c.addEdge(p, q);
		c.setProperty(Side.PRIMARY, map(e, new Options(2, true), h, new Options(1, false)));
		PortAwareLayouter layouter = new PortAwareLayouter();
		layouter.setCoreEnabled(true);
		layouter.doLayout(c);
		// The target stub's bend is replaced by the crossing of the line through the source end
		// (20, 120) and the last path point (40, 120 + L60) with y = 90.
		double m = L60 / 20, x = (90 - 120 + m * 20) / m;
		// With m ≈ 1.061, the crossing is at x = 20 - 30 / m ≈ -8.28.
		assertPath(c, e, 20, 120, 20, 120 + L60, 40, 120 + L60, 40, 90, x, 90, 120, 90);
		// Straight from the bottom center of p to the top center of q, as the two boxes overlap.
		assertPath(c, h, 30, 320, 30, 310);
		assertEquals(4, c.nodeList().size());
	}
}
