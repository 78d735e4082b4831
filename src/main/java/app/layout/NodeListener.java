/*
 * Receives notice when a grid node is added, updated together with a neighbor list, or removed.
 */
package app.layout;

import java.util.List;

/**
 * interface Grid node listener
 * 
 */

public interface NodeListener {

	public void onAdded(GridNode node);

	public void onUpdated(GridNode node, List neighbors);

	public void onRemoved(GridNode node);
}
