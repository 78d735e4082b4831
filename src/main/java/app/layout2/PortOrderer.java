package app.layout2;

/**
 * What a PortOrderComparator orders the edges at a node by: the int their target holds in the
 * graph's lookup under KEY, ties by the target's y after the scale matrix.
 */
class PortOrderer
{
	/**
	 * A plain Object compares by identity, so only this instance matches.
	 */
	static final Object KEY = new Object();
	final Matrix scale;

	PortOrderer(Matrix scale)
	{
		this.scale = scale;
	}
}
