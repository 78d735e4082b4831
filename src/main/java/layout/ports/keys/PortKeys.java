package layout.ports.keys;

/**
 * Property keys shared by the port and bus-route layouts.
 */
public final class PortKeys {

	/** Key of the lookup that tells which nodes are bus nodes. */
	public static final Object BUS_NODE = "PortKeys.BUS_NODE";

	/**
	 * Private, so the class is only a holder of key constants.
	 */
	private PortKeys() {
	}
}
