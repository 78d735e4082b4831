/*
 * Compares two WeightedElement objects by ascending weight. It returns 0 on equal weights, and
 * also when either weight is NaN, since both tests then fail; the stored Scheduler is never read.
 */
package app.layout;

import app.model.order.WeightedElement;

import java.util.Comparator;

/**
 * Orders elements by ascending weight.
 * 
 */
class ValueComparator implements Comparator {

	private final Scheduler scheduler;

	ValueComparator(Scheduler scheduler) {
		this.scheduler = scheduler;
	}

	public int compare(Object obj1, Object obj2) {

		double v1 = ((WeightedElement) obj1).getWeight();
		double v2 = ((WeightedElement) obj2).getWeight();

		if (v1 < v2) {
			return -1;
		} else if (v1 > v2) {
			return 1;
		}
		return 0;
	}
}
