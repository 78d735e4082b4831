package app.layout;

/**
 * This index map moves the position s_min next to s_max and shifts
 * the positions between them by one.
 */
 
 class NeighborIndex extends IndexMap
{
// ---- ivars ----------------------------------------------------
	private final BoundsSolver 	solver;
	private final int[] 			nextIndex;
	private final int[]			prevIndex;
	
// ---- constructors ---------------------------------------------
	NeighborIndex(BoundsSolver s, int s_min, int s_max)
	{
		super(s);
                
                solver = s;
		// s_min may lie above s_max; the map then runs downward.
		boolean decreasing = s_min > s_max;

		// Redefine the order of coordinates
		nextIndex = new int[BoundsSolver.getProblem(s).getNodeCount()];
		prevIndex = new int[BoundsSolver.getProblem(s).getNodeCount()];
		for (int i = 0; i < BoundsSolver.getProblem(s).getNodeCount(); i++)
		{
			// Indices outside the span of s_min and s_max map to themselves.
			if ((i < s_min && i < s_max) || (i > s_min && i > s_max))
			{
				nextIndex[i] = i;
				prevIndex[i] = i;
			}
			else if (i == s_min || i == s_max)
				;	// skip that guy	
			else
			{
				nextIndex[i] = (decreasing? i-1: i+1);
				prevIndex[i] = (decreasing? i+1: i-1);
			}

		}

		// Reset the value of the two guys (complete circle)
		nextIndex[s_min] = (decreasing? s_min-1: s_min+1);
		prevIndex[s_min] = s_max;	// previous of s_min is s_max
		nextIndex[s_max] = s_min;	// after s_max is s_min
		prevIndex[s_max] = (decreasing? s_max+1: s_max-1);
	}
	
// ---- PUBLIC interface -----------------------------------------
	public int next(int i)			{ return nextIndex[i]; }
	public int previous(int i)	  	{ return prevIndex[i]; }
}
