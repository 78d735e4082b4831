package layout.ports;

/**
 * Keys of the lookups that give an edge end its own port candidates (a collection of
 * PortCandidate): SOURCE for source ends, TARGET for target ends.
 */
public enum EdgeKey {
	/**
	 * PortAssignment takes the least candidate of these lookups by PortConstraintComparator.
	 */
	SOURCE, TARGET
}
