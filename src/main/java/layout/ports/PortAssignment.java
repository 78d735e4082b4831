package layout.ports;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.graph.Lookup;
import app.graph.Owner;

/**
 * Chooses the sides of the edge ends at one node. An end's own Options come first, then its own
 * candidates (under EdgeKey.SOURCE or EdgeKey.TARGET, best by PortConstraintComparator), then the
 * node's candidates in order, each taking as many ends as its connections allow.
 */
class PortAssignment {

	private final List<PortCandidateEntry> entries = new ArrayList<>();

	/**
	 * A node without candidates of its own.
	 */
	PortAssignment() {
	}

	/**
	 * @param candidates the node's PortCandidates
	 * @param order the order to hand them out in; null for PortConstraintComparator's
	 */
	PortAssignment(Collection<PortCandidate> candidates, Comparator order) {
		// A copy, so sorting never reorders the caller's collection.
		List<PortCandidate> sorted = new ArrayList<>(candidates);
		sorted.sort(order != null ? order : new PortConstraintComparator(null));
		for (PortCandidate p : sorted) {
			// Each entry gets its own count to spend, so the PortCandidate objects are never
			// changed.
			entries.add(new PortCandidateEntry(p.getSide(), p.connections));
		}
	}

	/**
	 * The side of e's source end (src) or target end at pa's node; null when nothing constrains it.
	 */
	static Side resolveSide(PortAssignment pa, Owner e, boolean src, Context c, LayoutState state) {
		// An end's Options win over any candidates, and whatever applyConstraint returns is the
		// result.
		Options co = src ? Options.upper(c, e) : Options.lower(c, e);
		if (co != null) {
			return PortAwareLayouter.applyConstraint(co, c, e, src, state);
		}
		Lookup own = c.getProperty(src ? EdgeKey.SOURCE : EdgeKey.TARGET);
		Collection<PortCandidate> candidates = own != null ? (Collection<PortCandidate>) own.get(e) : null;
		if (candidates != null && !candidates.isEmpty()) {
			// An end's own candidates never use up the node's connections.
			return ((PortCandidate) Collections.min(candidates, new PortConstraintComparator(null))).getSide();
		}
		// Entries are handed out in sorted order until each runs dry. Example: (top, 1), (left, 2)
		// gives top, left, left, and then null.
		for (PortCandidateEntry entry : pa.entries) {
			if (entry.connections > 0) {
				entry.connections--;
				return entry.getCandidate();
			}
		}
		// Reached when the node has no entries or all their connections are used.
		return null;
	}
}
