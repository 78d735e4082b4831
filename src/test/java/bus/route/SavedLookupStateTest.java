/*
 * Checks that SavedLookupState layers a bus-node lookup over the context's BUS_NODE entry on
 * install and puts the earlier entry back on restore.
 */
package bus.route;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import app.graph.GraphVariable;
import app.graph.NodeMap;
import layout.ports.Context;
import layout.ports.keys.PortKeys;

class SavedLookupStateTest {

	@Test
	void installsAndRestoresTheBusNodeLookup() {
		Context ctx = new Context();
		GraphVariable bus = ctx.createVariable(), other = ctx.createVariable();
		NodeMap saved = new NodeMap(), busNodes = new NodeMap();
		saved.set(other, "saved");
		busNodes.set(bus, true);
		SavedLookupState state = new SavedLookupState();

		// With no BUS_NODE entry in place, install leaves the key unset and restore keeps it
		// unset.
		state.install(ctx, busNodes);
		assertNull(ctx.get(PortKeys.BUS_NODE));
		state.restore(ctx);
		assertNull(ctx.get(PortKeys.BUS_NODE));

		ctx.put(PortKeys.BUS_NODE, saved);
		state.install(ctx, busNodes);
		// A node marked in busNodes maps to itself rather than to its marked value true, while
		// unmarked nodes fall through to the saved lookup.
		assertSame(bus, ctx.get(PortKeys.BUS_NODE).get(bus));
		assertEquals("saved", ctx.get(PortKeys.BUS_NODE).get(other));
		state.restore(ctx);
		assertSame(saved, ctx.get(PortKeys.BUS_NODE));
	}
}
