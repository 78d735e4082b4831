package app.layout;

import java.util.List;

/**
 * Interface for a connection relaxer
 * 
 */

public interface Relaxer {

	/**
	 * Called for a slot and its grid node with the neighbors to relax; results go through the
	 * callback.
	 */
	public void apply(Slot slot, GridNode node, Query seg, List neighbors, Callback cb);
}
