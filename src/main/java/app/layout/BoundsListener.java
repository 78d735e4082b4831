package app.layout;

/**
 * Callbacks invoked with a NodeListener.
 */

public interface BoundsListener
{
// ---- PUBLIC INTERFACE -----------------------------------
	public void onAdded(NodeListener l);
	/**
	 * Counterpart of onAdded for the same listener.
	 */
	public void onRemoved(NodeListener l);
}
