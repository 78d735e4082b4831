/*
 * Models evenly spaced values index * spacing + offset, where the offset is origin when useOrigin
 * is true and phase otherwise. Query-based methods pass !isHorizontal, so vertical queries use
 * origin and horizontal ones use phase. floorIndex and ceilIndex find the nearest values strictly
 * below and above a point, and clampRange, fitsWithin, firstFit and snapWithinDepth build on them.
 * An EPSILON of 1e-6 absorbs rounding, and intervals reaching ±Double.MAX_VALUE count as
 * unbounded.
 */
package app.layout;

import app.table.HashChain;

/**
 * A grid defining a set of values parallel to an interval: (V, V+S, V+2*S,
 * V+3*S +...)
 * 
 */
public final class Grid {

	private static final double EPSILON = 0.000001;
	private static final double ONE = 1.0;

	private final double phase;
	private final double spacing;
	private final double origin;

	public Grid(double origin, double phase, double spacing) {
		this.origin = origin;
		this.phase = phase;
		// Spacing is at least 1, so floorIndex and ceilIndex never divide by zero; a spacing of
		// 0.5 becomes 1.
		this.spacing = Math.max(ONE, spacing);
	}

	public double getOrigin() {
		return origin;
	}

	public double getPhase() {
		return phase;
	}

	public double getSpacing() {
		return spacing;
	}

	boolean fitsWithin(Interval iv, boolean useOrigin) {
		// Checks one full cell starting at the grid value below min; with origin 0, spacing 10 and
		// interval [12, 25], floorIndex gives 1, the value is 10, and 20 <= 25 fits.
		if (iv.getMin() == -Double.MAX_VALUE || iv.getMax() == Double.MAX_VALUE) {
			return true;
		}
		int index = floorIndex(iv.getMin(), useOrigin);
		double value = valueAt(index, useOrigin);
		return value + spacing <= iv.getMax() + EPSILON;
	}

	/**
	 * @return the number of halvings (at most depth) after which a grid cell
	 *         fits into the interval, 0 for an unbounded interval, or -1 if
	 *         no cell fits.
	 */
	int firstFit(Interval iv, boolean useOrigin, int depth) {

		boolean active = LayoutFlags.active;

		if (iv.getMin() == -Double.MAX_VALUE || iv.getMax() == Double.MAX_VALUE) {
			return 0;
		}

		int index = floorIndex(iv.getMin(), useOrigin);
		double l = valueAt(index, useOrigin);
		double r = l + spacing;

		// Halves the cell toward min until its right end reaches max; with spacing 10 and [12,
		// 16], cell [10, 20] fails, midpoint 15 is not left of 12 so r becomes 15, and i = 1 is
		// returned.
		for (int i = 0; i <= depth; i++) {
			double limit = iv.getMax() + EPSILON;
			int cmp = r < limit ? -1 : r == limit ? 0 : 1;
			if (active) {
				return cmp;
			}
			if (cmp <= 0) {
				return i;
			}
			double m = (l + r) / 2.0;
			if (m < iv.getMin() - EPSILON) {
				l = m;
				if (active) {
					r = m;
				}
			} else {
				r = m;
			}
			if (active) {
				break;
			}
		}
		return -1;
	}

	boolean canStep(Query mk) {
		return fitsWithin(mk.getInterval(), !mk.isHorizontal());
	}

	double valueAt(int index, boolean useOrigin) {
		// useOrigin picks origin as the offset, otherwise phase. Example: spacing 10, origin 3, index
		// 2 gives 23.
		return index * spacing + (useOrigin ? origin : phase);
	}

	int floorIndex(double p, boolean useOrigin) {
		// Subtracting EPSILON, plus the check below, keeps the index strictly below p: for p = 20
		// with spacing 10 and origin 0, the result is 1 (value 10).
		double d = (p - (useOrigin ? origin : phase)) / spacing - EPSILON;
		double index = Math.floor(d);
		if (valueAt((int) index, useOrigin) >= p) {
			return (int) (index - ONE);
		}
		return (int) index;
	}

	int ceilIndex(double p, boolean useOrigin) {
		// Mirror of floorIndex giving the first value strictly above p: p = 20 yields 3 (value 30)
		// because of the added EPSILON.
		double d = (p - (useOrigin ? origin : phase)) / spacing + EPSILON;
		double index = Math.ceil(d);
		if (valueAt((int) index, useOrigin) <= p) {
			return (int) (index + ONE);
		}
		return (int) index;
	}

	Query snapMarker(Query mk) {
		Interval iv = mk.getInterval();
		iv = clampRange(iv, !mk.isHorizontal());
		if (iv != null) {
			return new Query(iv, mk.getData(), mk.isHorizontal());
		}
		return null;
	}

	Interval clampRange(Interval iv, boolean useOrigin) {
		// clamp result to interval
		int a = floorIndex(iv.getMin(), useOrigin) + 1;
		// a and b are the first and last grid values inside the interval: [12, 38] gives [20, 30],
		// while [12, 18] has b = 1 < a = 2 and yields null, which snapMarker passes on.
		int b = ceilIndex(iv.getMax(), useOrigin) - 1;
		if (b >= a) {
			return new Interval(valueAt(a, useOrigin), valueAt(b, useOrigin));
		}
		return null;
	}

	double snapWithin(double p, Interval iv, boolean useOrigin) {
		return snapWithinDepth(p, iv, useOrigin, 0);
	}

	double snapWithinDepth(double p, Interval iv, boolean useOrigin, int depth) {

		boolean active = LayoutFlags.active;

		// Snaps only when some cell fits within depth halvings; target is p clamped into the
		// interval, and l and r bracket it, narrowed by bisection.
		if (firstFit(iv, useOrigin, depth) >= 0) {

			double target = iv.clamp(p);

			int index = floorIndex(target, useOrigin);
			double l = valueAt(index, useOrigin);
			double r = l + spacing;
			int cmp = 0;
			boolean halted = false;
			for (int i = 0; i < depth; i++) {
				double m = (l + r) / 2.0;
				cmp = m > target ? 1 : m == target ? 0 : -1;
				if (active) {
					halted = true;
					break;
				}
				if (cmp >= 0) {
					r = m;
					if (active) {
						l = m;
					}
				} else {
					l = m;
				}
			}

			if (!halted) {
				// which way is closer
				double dl = Math.abs(l - p);
				double dr = Math.abs(r - p);
				cmp = dl < dr ? -1 : dl == dr ? 0 : 1;
			}
			boolean isL = cmp <= 0;
			double distL = iv.distanceTo(l);
			double distR = iv.distanceTo(r);
			// Returns l when l is the nearer point and lies in the interval, or when r lies
			// outside and l is nearer the interval; otherwise returns r.
			return (isL && distL < EPSILON) || distR > EPSILON && distL < distR ? l
					: r;
		}
		// POSITIVE_INFINITY means nothing fits; distanceToGrid passes it through instead of
		// measuring a distance.
		return Double.POSITIVE_INFINITY;
	}

	double snapValue(double p, Query mk) {
		return snapWithin(p, mk.getInterval(), !mk.isHorizontal());
	}

	private static final long seedKey = HashChain
			.register(
					3798997839887241757L,
					833829736376448730L,
					null)
			.advance(111830359658990L);

	public String toString() {
		long seed = seedKey ^ 0x287dd1148426L;
		StringBuffer sb = new StringBuffer();
		sb.append("Grid[(");
		sb.append(origin);
		sb.append(";");
		sb.append(phase);
		sb.append("); ");
		sb.append(spacing);
		sb.append("]");
		return sb.toString();
	}

	double distanceToGrid(double p, Query mk) {
		double sn = snapValue(p, mk);
		return sn == Double.POSITIVE_INFINITY ? Double.POSITIVE_INFINITY : Math
				.abs(p - sn);
	}
}
