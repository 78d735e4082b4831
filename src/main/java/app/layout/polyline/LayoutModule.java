package app.layout.polyline;

import app.graph.Graph;
import app.layout.router.polyline.EdgeRouter;
import app.option.OptionHandler;

/**
 * Base of a layout module: a named job with options that runs a layouter on a graph.
 */
public abstract class LayoutModule {

  private final String moduleName;
  private boolean moduleFlag;
  private OptionHandler options;
  private Graph graph;

  protected LayoutModule(String moduleName) {
    this.moduleName = moduleName;
  }

  public String getModuleName() {
    return moduleName;
  }

  public void setModuleFlag(boolean moduleFlag) {
    this.moduleFlag = moduleFlag;
  }

  /** The module's options, created by {@link #createOptions} on first use. */
  public OptionHandler getOptionHandler() {
    // Created on first request and reused after; if createOptions returns null, it is called again
    // on the next request.
    if (options == null) {
      options = createOptions();
    }
    return options;
  }

  protected abstract OptionHandler createOptions();

  /** Runs the module on graph with the current option values. */
  public void start(Graph graph) {
    // Set before runLayout so subclasses reach it through getGraph.
    this.graph = graph;
    runLayout();
  }

  protected abstract void runLayout();

  /** The graph of the current run. */
  protected Graph getGraph() {
    return graph;
  }

  /** Runs router on the module's graph. */
  protected void launchLayouter(EdgeRouter router) {
    // Uses the graph of the last start; before any start that graph is null.
    router.doLayout(graph);
  }
}
