/*
 * Adapts a GridNode to BoundsProvider by forwarding getBounds to the node at each call, and prints
 * the node's name with its bounds.
 */
package app.layout;

import app.geom.BoundsProvider;
import app.geom.Rect;
import app.table.HashChain;

/**
 * This class provides the bounds of a GridNode.
 */
 
 class NamedBounds implements BoundsProvider
{
	private static final long	HASH_SEED = HashChain.register(
			6863946516666096435L, 6559970347214471326L, null).advance(246414955497094L);

// ---- ivars ----------------------------------------------------
	private final GridNode	node;

// ---- constructors ---------------------------------------------
	NamedBounds(GridNode gridNode)
	{
		super();
		node = gridNode;
	}

// ---- PUBLIC interface -----------------------------------------
	public Rect getBounds()	{ return node.getBounds(); }
        /**
         * Produces "name (bounds)", using the node's current bounds.
         */
        public String toString()
        { return new StringBuffer().append(node.getName()).
                append(' ').append('(').append(node.getBounds()).append(')').toString(); }
}
