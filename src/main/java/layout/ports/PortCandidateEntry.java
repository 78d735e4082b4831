/*
 * Pairs a candidate Side with a connection count that starts at the initial count given.
 */
package layout.ports;

import app.table.HashChain;

final class PortCandidateEntry implements PortCandidateSet {

	private static final long serialKey = HashChain
			.of(6321211705358797893L, 929345226619347070L, null)
			.derive(247738927122126L);

	Side candidate;

	int initialConnections;

	int connections;

	PortCandidateEntry(Side candidate, int initialConnections) {
		this.candidate = candidate;

		this.initialConnections = initialConnections;
		this.connections = initialConnections;
	}

	/**
	 * Only the initial count is copied, so the copy's connections starts again from it.
	 */
	public PortCandidateEntry(PortCandidateEntry entry) {
		this(entry.candidate, entry.initialConnections);
	}

	public int getConnections() {
		return connections;
	}

	public Side getCandidate() {
		return candidate;
	}

	public String toString() {
		long s = serialKey ^ 0x5f132c13a23bL;
		return "PortCandidateSet.Entry(candidate=" + candidate
				+ ", connections=" + connections + ')';
	}
}
