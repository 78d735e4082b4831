package bus.route;

import app.graph.Lookup;
import layout.ports.Context;
import layout.ports.keys.PortKeys;

/**
 * install and restore work as a pair. If no BUS_NODE lookup was present, neither changes the
 * context.
 */
class SavedLookupState
{
    Lookup cachedLookup;

    void install(Context ctx, Lookup busNodes)
    {
        // Overwritten on each install, so a second install before restore would save the fallback
        // itself.
        cachedLookup = ctx.get(PortKeys.BUS_NODE);

        if (cachedLookup != null)
        {
            // insert a Lookup that maps bus nodes to themselves and
            // falls back to the saved one for all other keys
            FallbackLookup fallback =
                    new FallbackLookup(this, busNodes);
            ctx.put(PortKeys.BUS_NODE, fallback);
        }
    }

    void restore(Context ctx)
    {
        if (cachedLookup != null)
        {
            ctx.put(PortKeys.BUS_NODE, cachedLookup);
        }
    }
}
