/*
 * Reads, copies and adjusts the direction codes (Side values) stored for an owner in a constraint
 * graph's upper and lower lookups. resolveDirections takes the first Side from each of two
 * collections. When their direction bits overlap, it gives each shared bit to one side only, so
 * the four direction bits of the two codes end up disjoint. It then writes one Side back into each
 * collection. collectCode builds a Side from an owner's upper or lower options and appends it to a
 * list it creates on demand. Direction bits 1, 4, 2 and 8 are held in a four-slot array in that
 * order, and the rotation steps walk around that order.
 */
package bus.route;

import layout.ports.Options;
import layout.ports.Side;
import layout.ports.Context;
import layout.geom.Range;
import app.graph.ConstraintGraph;
import app.graph.Lookup;
import app.graph.Owner;

import java.util.ArrayList;
import java.util.Collection;

final class DirectionUtil
{
    private DirectionUtil()
    {
    }

    /**
     * Returns the owner's collection itself, not a new list, or null when the graph has no lookup
     * for that side or no entry for the owner.
     */
    public static Collection lookupCollection(ConstraintGraph graph, Owner owner, boolean upper)
    {
        Lookup lookup = graph.get(upper ? Side.UPPER : Side.LOWER);
        return lookup != null ? (Collection) lookup.get(owner) : null;
    }

    /**
     * Returns a new ArrayList with the owner's entries, so the caller can add to or clear it
     * without touching the stored collection. Returns null when the lookup or the entry is
     * missing.
     */
    public static Collection copyCollection(ConstraintGraph graph, Owner owner, boolean upper)
    {
        Lookup lookup = graph.get(upper ? Side.UPPER : Side.LOWER);
        if (lookup != null)
        {
            Collection collection = (Collection) lookup.get(owner);
            if (collection != null)
            {
                return new ArrayList<>(collection);
            }
        }
        return null;
    }

    /**
     * Makes the directions of two codes disjoint. Example: A has bits 1|4 (slots [T,T,F,F]) and B
     * has bit 1 ([T,F,F,F]). A has more bits, so it drops the shared bit 1 and ends with bit 4,
     * while B keeps bit 1.
     */
    public static void resolveDirections(Context ctx, Owner owner, Collection a, Collection b)
    {
        // For an invalid owner, both collections are left exactly as passed in.
        if (!owner.isValid())
        {
            return;
        }

        a = a == null ? new ArrayList<>(1) : a;
        // Only the first element of each collection is read; a null or empty collection yields
        // Side.of(255) instead.
        Side da = a.isEmpty() ? Side.of(255) : (Side) a.iterator().next();
        b = b == null ? new ArrayList<>(1) : b;
        Side db = b.isEmpty() ? Side.of(255) : (Side) b.iterator().next();

        if (sharesDirection(da, db))
        {
            boolean[] dirA = decodeBits(da.flags());
            boolean[] dirB = decodeBits(db.flags());

            // The side with more direction bits gives up the shared ones; on a tie it is B that
            // gives them up.
            if (countSet(dirA) > countSet(dirB))
            {
                for (int i = 0; i < dirB.length; i++)
                {
                    if (dirA[i] && dirB[i])
                    {
                        dirA[i] = false;
                    }
                }
                if (countSet(dirA) == 0)
                {
                    for (int i = 0; i < dirB.length; i++)
                    {
                        if (dirB[i])
                        {
                            int prev = (dirB.length + i - 1) % dirB.length;
                            dirA[prev] = true;
                            dirB[prev] = false;
                            break;
                        }
                    }
                }
            }
            else
            {
                for (int i = 0; i < dirA.length; i++)
                {
                    if (dirA[i] && dirB[i])
                    {
                        dirB[i] = false;
                    }
                }
                // If B lost every bit, it takes the slot after A's first set slot in the 1,4,2,8
                // order. Example: both sides hold only bit 1, so B empties; A's first set slot is
                // 0, so B gets slot 1 (bit 4) and A keeps bit 1.
                if (countSet(dirB) == 0)
                {
                    for (int i = 0; i < dirA.length; i++)
                    {
                        if (dirA[i])
                        {
                            int next = (i + 1) % dirA.length;
                            dirB[next] = true;
                            dirA[next] = false;
                            break;
                        }
                    }
                }
            }

            // Rebuilds both Sides with the new bits; withDirections keeps any fixed coordinates.
            da = withDirections(da, encodeBits(dirA));
            db = withDirections(db, encodeBits(dirB));
        }

        // The collections must support clear and add; after this step each holds exactly one Side.
        a.clear();
        a.add(da);
        b.clear();
        b.add(db);
    }

    /**
     * Inverse of decodeBits: slots 0 to 3 map to bits 1, 4, 2 and 8. This is why slot neighbours
     * in the rotation are 1→4→2→8→1, not ascending bit values.
     */
    private static int encodeBits(boolean[] arr)
    {
        int bits = 0;
        if (arr[0])
        {
            bits |= 1;
        }
        if (arr[1])
        {
            bits |= 4;
        }
        if (arr[2])
        {
            bits |= 2;
        }
        if (arr[3])
        {
            bits |= 8;
        }
        return bits;
    }

    private static boolean[] decodeBits(int bits)
    {
        boolean[] dir = new boolean[4];

        if ((bits & 1) != 0)
        {
            dir[0] = true;
        }
        if ((bits & 4) != 0)
        {
            dir[1] = true;
        }
        if ((bits & 2) != 0)
        {
            dir[2] = true;
        }
        if ((bits & 8) != 0)
        {
            dir[3] = true;
        }

        return dir;
    }

    private static int countSet(boolean[] arr)
    {
        int count = 0;

        for (boolean b : arr)
        {
            if (b)
            {
                ++count;
            }
        }

        return count;
    }

    /**
     * True when any of the four direction bits is set in both codes.
     */
    private static boolean sharesDirection(Side sa, Side sb)
    {
        return sa.hasFlag(1) && sb.hasFlag(1) ||
                sa.hasFlag(2) && sb.hasFlag(2) ||
                sa.hasFlag(4) && sb.hasFlag(4) ||
                sa.hasFlag(8) && sb.hasFlag(8);
    }

    /**
     * A fixed Side keeps its two coordinates and its extra value with the new flags; any other
     * Side keeps only its extra value.
     */
    private static Side withDirections(Side base, int flags)
    {
        if (base.isFixed())
        {
            return Side.of(base.firstCoord(), base.secondCoord(), flags, base.extra());
        }
        else
        {
            return Side.of(flags, base.extra());
        }
    }

    /**
     * Chooses upper or lower options for the owner, turns them into a Side and appends it to
     * targetCodes.
     */
    public static Collection collectCode(Context ctx, Owner owner, Collection targetCodes, boolean upper)
    {
        Options ops;

        if (upper)
        {
            ops = Options.upper(ctx, owner);
            ctx.port(owner).upper();
        }
        else
        {
            ops = Options.lower(ctx, owner);
            ctx.port(owner).lower();
        }

        // With no options, targetCodes comes back unchanged, which may be null.
        if (ops != null)
        {
            Side code = Side.of(ops);

            // When options are set, the Side takes its position from the port's range but keeps
            // only the flags of the option-built code; its extra value is not passed on.
            if (ops.isSet())
            {
                // keep directions, apply fixed port coordinates
                Range range = upper ? ctx.port(owner).upper() : ctx.port(owner).lower();
                // Passes range.x before range.y.
                code = Side.of(range.x, range.y, code.flags());
            }

            // A one-slot list is created only when there is a code to add.
            targetCodes = targetCodes != null ? targetCodes : new ArrayList<>(1);
            targetCodes.add(code);
        }

        return targetCodes;
    }
}
