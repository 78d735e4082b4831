package layout.ports;

/**
 * A side an edge end may take, and how many edge ends of one node it takes.
 */
public class PortCandidate {

	private final Side side;

	/**
	 * How many ends of one node this side takes; PortAssignment counts down its own copy.
	 */
	final int connections;

	public PortCandidate(Side side, int connections) {
		this.side = side;
		this.connections = connections;
	}

	public Side getSide() {
		return side;
	}
}
