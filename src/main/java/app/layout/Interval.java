/*
 * An immutable closed range of doubles whose constructor orders its two end values, so min never
 * exceeds max. It gives point and interval tests (containment, overlap, gap, clamping, ordering)
 * and static builders for the intersection, union, common range and a rectangle. equals compares
 * the stored doubles by value and then by raw bit pattern, and hashCode mixes the bits of both
 * ends.
 */
package app.layout;

import app.geom.Rect;
import app.table.HashChain;

/**
 * This class represents a range whose start is never greater
 * than its end
 */
public class Interval
{
// ---- constants ------------------------------------------------
    private static final long	HASH_SEED = HashChain.register(
        6151981327510306148L, 6520202919603946784L, null).advance(88458990809211L);
    
// ---- ivars ----------------------------------------------------
    private final double	min, max;
    
// ---- static methods -------------------------------------------
    private static int compare(double d1, double d2)
    {
        // Orders by numeric value first; equal values are then ranked by their raw bits. For
        // example 0.0 and -0.0 are numerically equal, but -0.0 has the sign bit set, so its bits
        // read as a negative long and compare(0.0, -0.0) returns 1.
        if (d1 > d2)
            return +1;
        else if (d1 < d2)
            return -1;
        else
        {
            final long l0 = Double.doubleToLongBits(d1);
            final long l1 = Double.doubleToLongBits(d2);
            return l0 == l1 ? 0 : (l0 > l1 ? 1 : -1);
        }
    }
// ---- constructors --------------------------------------------
    public Interval(double v1, double v2)
    {
        super();
        // The arguments may come in either order: new Interval(5, 2) stores [2, 5].
        min = Math.min(v1, v2);
        max = Math.max(v1, v2);
    }
    
// ---- PUBLIC interface -----------------------------------------
    public double getMin()			{ return min; }
    public double getMax()			{ return max; }
    public double getCenter()		{ return 0.5d *(min + max); }
    public boolean contains(double v)	{ return v >= min && v <= max; }
    public double getLength()		{ return max-min; }
    
    
    public boolean overlaps(Interval a) { return overlapsWithin(a, 0d); }

    public boolean overlapsWithin(Interval a, double val)
    {
        // A positive val shrinks both ranges before testing, and touching ends count as overlap.
        // For example, [0,5] and [5,8] overlap with val 0, but not with val 1, since 5-1 = 4 is
        // less than 8's min of 5.
        return min +val <= a.max && max -val >= a.min;
    }

    public double distanceTo(double val)
    {
        if (val < min)
            return min -val;
        else if (val > max)
            return val -max;
        else
            return 0.0d;
    }
    /**
     * Zero when the ranges overlap or touch; otherwise the distance between the nearer ends.
     */
    public double gapTo(Interval a)
    {
        if (max < a.min)
            return a.min -max;
        else if (min > a.max)
            return min -a.max;
        else
            return 0.0d;
    }
    
    public boolean containsInterval(Interval a)
    { return containsWithin(a, 1e-06); }
    /**
     * True when this interval lies inside a widened by val on each side. It is not the other way
     * round.
     */
    public boolean containsWithin(Interval a, double val)
    { return a.min -val <= min && a.max +val >= max; }
    public double clamp(double val)
    {
        if (val < min)
            return min;
        else if (val > max)
            return max;
        else
            return val;
    }
    public boolean isBefore(Interval a)
    { return max < a.min; }
    public boolean isAfter(Interval a)
    { return min > a.max; }
    public String toString() { return new StringBuffer().append('[').
        append(min).append(',').append(' ').append(max).append(']').toString(); }
    public boolean approxEquals(Interval a)
    { return approxEqualsWithin(a, 1e-06); }
    /**
     * The tolerance is strict: an end that differs by exactly val fails.
     */
    public boolean approxEqualsWithin(Interval a, double val)
    { 
        return Math.abs(min -a.min) < val
                && Math.abs(max -a.max) < val; 
    }    
    
    /**
     * Returns null when the ranges are disjoint. Ranges that only touch give a zero-length
     * interval.
     */
    public static Interval intersection(Interval i1, Interval i2)
    { 
        if (!i1.overlaps(i2))
            return null;
        else
            return new Interval(Math.max(i1.min, i2.min),
                Math.min(i1.max, i2.max)); 
    }
    
    public static Interval union(Interval i1, Interval i2)
    { return new Interval(Math.min(i1.min, i2.min), Math.max(i1.max, i2.max)); }
    
    public static Interval extendTo(Interval i1, double v1)
    { return new Interval(Math.min(i1.min, v1), Math.max(i1.max, v1)); }
    
    /**
     * a1 is the smaller max and a2 the larger min, and the constructor reorders them. For example,
     * [0,5] and [3,8] give a1 = 5 and a2 = 3, which yields [3,5].
     */
    public static Interval commonRange(Interval i1, Interval i2)
    { 
        final double a1 = Math.min(i1.max, i2.max);
        final double a2 = Math.max(i1.min, i2.min);	
        if (a1 < a2)
            return null;
        else
            return new Interval(a1, a2);
    }
    /**
     * i1 supplies the x origin and width, and i2 the y origin and height.
     */
    public static Rect toRect(Interval i1, Interval i2)
    {
        return new Rect(i1.min, i2.min,
                i1.getLength(), i2.getLength());
    }

            // -----------------------------------------------------------
    // equals
    // -----------------------------------------------------------
    
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        else if (obj == null || getClass() != obj.getClass())
            return false;
        else
        {
            final Interval i = (Interval)obj;
            // Uses the bitwise-aware compare, so 0.0 and -0.0 ends are unequal.
            return compare(i.max, max) == 0 && compare(i.min, min) == 0;
            }
    }    
    
    public int hashCode()
    {
        // Both zeros hash as 0L, because -0.0 != 0.0 is false. Such intervals are unequal but
        // share a hash, which equals permits.
        long b = min != 0.0d ? Double.doubleToLongBits(min) : 0L;
        int v = (int)(b ^ (b >>> 32));
        b = max != 0.0d ? Double.doubleToLongBits(max) : 0L;
        return 31 * v + (int)(b ^ (b >>> 32));
    }

}
