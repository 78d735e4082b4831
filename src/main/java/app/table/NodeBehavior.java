package app.table;

/**
 * The behaviour of a node {@link Configuration}: applied to a realizer whenever it takes the configuration.
 */
public interface NodeBehavior {

  /**
   * May change the realizer, including moving its frame.
   */
  void apply(NodeRealizer realizer);
}
