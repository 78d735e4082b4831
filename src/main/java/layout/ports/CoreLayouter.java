package layout.ports;

/**
 * A layouter that places the edges of a layout graph.
 */
public interface CoreLayouter {

	/**
	 * Places the edges of the graph that c describes.
	 */
	void doLayout(Context c);

	/**
	 * Whether doLayout can handle the graph of c.
	 */
	boolean canLayout(Context c);
}
