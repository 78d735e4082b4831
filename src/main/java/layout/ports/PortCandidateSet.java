package layout.ports;

/**
 * Type of the port candidate entries a node's sides are handed out from.
 */
interface PortCandidateSet {
}
