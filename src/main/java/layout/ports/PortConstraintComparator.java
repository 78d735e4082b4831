/*
 * Orders port candidates by the priority of their Side, then by direction, then by position along
 * that side. Direction 1 sorts by rising x, 2 by falling x, 4 by rising y, and any other direction
 * by falling y.
 */
package layout.ports;

import layout.util.NumberUtil;

import java.util.Comparator;

class PortConstraintComparator implements Comparator {

	private PortConstraintComparator() {
	}

	public int compare(Object o1, Object o2) {
		PortCandidate p1 = (PortCandidate) o1;
		PortCandidate p2 = (PortCandidate) o2;
		Side s1 = p1.getSide();
		Side s2 = p2.getSide();

		int priorities = NumberUtil.compare(s1.getPriority(), s2.getPriority());
		if (priorities != 0) {
			return priorities;
		}

		int direction = s1.getDirection();
		int directions = NumberUtil.compare(direction, s2.getDirection());
		if (directions != 0) {
			return directions;
		}

		if (direction == 1) {
			return NumberUtil.compare(s1.getX(), s2
					.getX());
		}
		if (direction == 2) {
			return NumberUtil.compare(s2.getX(), s1
					.getX());
		}
		if (direction == 4) {
			return NumberUtil.compare(s1.getY(), s2.getY());
		}

		return NumberUtil.compare(s2.getY(), s1.getY());
	}

	/**
	 * tag is ignored; this forwards to the private constructor.
	 */
	PortConstraintComparator(AccessTag tag) {
		this();
	}
}
