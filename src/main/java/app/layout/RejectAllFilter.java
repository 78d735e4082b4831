package app.layout;

/**
 * This class returns false for all ticks.  
 */
class RejectAllFilter extends TickCounter
{
	/**
	 * Always returns false.
	 */
	protected boolean tick(long l)
	{
		// Every tick is rejected, whatever its value.
		return false;
	}
}
