package layout.ports;

import java.util.Collection;

/**
 * The port candidates of all edge ends at one node; the lookup under KEY gives each node its own.
 */
public class NodeConstraint {

	/**
	 * Key of the lookup that gives each node its NodeConstraint.
	 */
	public static final Object KEY = "NodeConstraint.KEY";

	private final Collection<PortCandidate> candidates;

	/**
	 * Keeps the given collection itself; later changes to it show in getPortInfo.
	 */
	public NodeConstraint(Collection<PortCandidate> candidates) {
		this.candidates = candidates;
	}

	public Collection<PortCandidate> getPortInfo() {
		return candidates;
	}
}
