package layout.ports;

import layout.ports.routing.RouteCoreLayouter;

/**
 * Base of the layouters that run a core layouter and work on its result.
 */
public abstract class AbstractLayouter implements CoreLayouter {

	private final CoreLayouter core;

	/**
	 * @param core the core layouter; null for a RouteCoreLayouter
	 */
	protected AbstractLayouter(CoreLayouter core) {
		// A null core is replaced, so core is never null and the calls below go straight to it.
		this.core = core != null ? core : new RouteCoreLayouter();
	}

	protected boolean canLayoutCore(Context c) {
		return core.canLayout(c);
	}

	protected void runCoreLayouter(Context c) {
		core.doLayout(c);
	}
}
