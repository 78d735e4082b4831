package app.layout.polyline;

import app.graph.Graph;
import app.graph.Lookup;

/**
 * Data provider answering for an edge whether it is selected in the graph.
 */
class SelectedEdgesProvider implements Lookup {

  private final Graph graph;

  /**
   * @param module the module that registers the provider
   */
  SelectedEdgesProvider(LayoutModule module, Graph graph) {
    // module is not kept; only graph answers lookups.
    this.graph = graph;
  }

  public Object get(Object edge) {
    // Asks the graph on every call; nothing is cached.
    return graph.isSelected(edge);
  }
}
