/*
 * Tests two sides of DirectionUtil on a context holding one edge between two 40 by 20 nodes, the
 * second placed at x 100. One side resolves the allowed side lists at the edge's two ends, in
 * place, until each list holds a single entry. The other builds side codes from the options stored
 * in the context's node maps, and looks up or copies a collection stored for the edge. The
 * expected flag values come from the test's assertions.
 */
package bus.route;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.graph.GraphVariable;
import app.graph.NodeMap;
import app.graph.Owner;
import layout.geom.Range;
import layout.ports.Context;
import layout.ports.Options;
import layout.ports.Side;

class DirectionUtilTest {

	private final Context ctx = new Context();

	private final Owner owner;

	DirectionUtilTest() {
		GraphVariable a = ctx.createVariable(), b = ctx.createVariable();
		ctx.setSize(a, 40, 20);
		ctx.setLocation(b, 100, 0);
		ctx.setSize(b, 40, 20);
		owner = ctx.addEdge(a, b);
	}

	private static List<Side> list(Side... sides) {
		// The lists are copied into ArrayLists because resolving changes them in place.
		return new ArrayList<>(List.of(sides));
	}

	/**
	 * Also asserts that each end is left with exactly one side, then returns the two flag values.
	 */
	private int[] resolve(List<Side> a, List<Side> b) {
		DirectionUtil.resolveDirections(ctx, owner, a, b);
		assertEquals(1, a.size());
		assertEquals(1, b.size());
		return new int[] {a.get(0).flags(), b.get(0).flags()};
	}

	@Test
	void resolvesSharedDirections() {
		List<Side> a = list(Side.of(1, 2, 7, 9));
		assertEquals(4, resolve(a, list(Side.of(4)))[1]);
		Side s = a.get(0);
		// a's only entry comes back with flags 3, fixed, and its coordinates 1 and 2 and extra
		// value 9 kept.
		assertEquals("3 true 1.0 2.0 9", s.flags() + " " + s.isFixed() + " " + s.firstCoord() + " " + s.secondCoord() + " " + s.extra());
		// A tie makes b give way; emptied, b takes the index after a's first direction.
		assertEquals(2, resolve(list(Side.of(5)), list(Side.of(6)))[1]);
		assertEquals(2, resolve(list(Side.of(4)), list(Side.of(4)))[1]);
		// An empty collection stands for any side; disjoint sides stay, extra entries go.
		assertEquals(11, resolve(list(), list(Side.of(4)))[0]);
		// 1 and 2 share no direction, so both stay, and a's extra entry 8 is dropped.
		assertEquals(1, resolve(list(Side.of(1), Side.of(8)), list(Side.of(2)))[0]);

		List<Side> b = list(Side.of(1), Side.of(2));
		// Once the edge has been removed, resolving leaves b with both of its entries.
		ctx.removeEdge(owner);
		DirectionUtil.resolveDirections(ctx, owner, list(Side.of(1)), b);
		assertEquals(2, b.size());
	}

	@Test
	void collectsCodesFromOptions() {
		NodeMap upper = new NodeMap(), lower = new NodeMap();
		upper.set(owner, new Options(4, false));
		lower.set(owner, new Options(8, true));
		ctx.setProperty(Side.PRIMARY, upper);
		ctx.setProperty(Side.SECONDARY, lower);
		// The target point shifts the second side's expected point away from b's centre (120, 10)
		// by (-20, 0), which gives (100, 10).
		ctx.setTargetPoint(owner, new Range(-20, 0));
		// A null collection makes the call create one, here holding the PRIMARY options as flags
		// 4, not fixed.
		Collection codes = DirectionUtil.collectCode(ctx, owner, null, true);
		Side side = (Side) codes.iterator().next();
		assertEquals("4 false", side.flags() + " " + side.isFixed());
		// Passing an existing collection adds the SECONDARY side to it and returns that same
		// collection.
		assertSame(codes, DirectionUtil.collectCode(ctx, owner, codes, false));
		side = (Side) new ArrayList<>(codes).get(1);
		assertEquals("8 true 100.0 10.0", side.flags() + " " + side.isFixed() + " " + side.getX() + " " + side.getY());
		ctx.removeProperty(Side.PRIMARY);
		// Without the PRIMARY map there are no options for the edge, so the result is null.
		assertNull(DirectionUtil.collectCode(ctx, owner, null, true));

		NodeMap held = new NodeMap();
		held.set(owner, codes);
		ctx.setProperty(Side.UPPER, held);
		// The lookup returns the stored collection itself, while the copy below is a distinct but
		// equal list.
		assertSame(codes, DirectionUtil.lookupCollection(ctx, owner, true));
		assertEquals(new ArrayList<>(codes), DirectionUtil.copyCollection(ctx, owner, true));
		// No map is set for the false side, so the copy is null.
		assertNull(DirectionUtil.copyCollection(ctx, owner, false));
	}
}
