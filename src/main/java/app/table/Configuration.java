package app.table;

/**
 * A named node style built by {@link NodeRealizerRegistry}; a field is null where the map had no
 * entry for that type.
 */
final class Configuration {

  final String name;

  /**
   * Each field may be null, so readers must allow for a missing component.
   */
  NodeShape shape;
  NodeCaption caption;
  NodeGeometry geometry;
  NodeDecorator decorator;
  NodeBorder border;
  NodeFill fill;
  NodeStyle style;
  NodePort port;
  NodeOutline outline;
  NodeIcon icon;
  NodeShadow shadow;
  b.b.a.NodeBody body;
  NodeLabel label;
  NodeBehavior behavior;
  NodeHandler handler;
  NodeLayout layout;
  NodeDecoration decoration;

  Configuration(String name) {
    this.name = name;
  }
}
