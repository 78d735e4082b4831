package app.layout;

import java.util.Comparator;

/**
 * Orders node indices by their slack, least first, then by index.
 */
class SlackComparator implements Comparator {

	private final BoundsSolver solver;
	private final double[] slack;

	SlackComparator(BoundsSolver solver, double[] slack) {
		this.solver = solver;
		this.slack = slack;
	}

	public int compare(Object o1, Object o2) {
		int i = (Integer) o1, j = (Integer) o2;
		// Double.compare puts NaN last and -0.0 before 0.0; ties fall back to index, so the order
		// is total.
		int c = Double.compare(slack[i], slack[j]);
		return c != 0 ? c : Integer.compare(i, j);
	}
}
