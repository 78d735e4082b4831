package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Container that facilitates configuring and provisioning of graph
 * decorations in {@link NodeRealizer}.
 */
public final class NodeRealizerRegistry {
  Map configurations;
  Set configurationNames;
  /**
   * The default configuration is never put into the map, so getConfiguration("DEFAULT") throws
   * unless a configuration with that name is added.
   */
  private final Configuration defaultConfiguration;

  /**
   * Creates an empty registry.
   */
  NodeRealizerRegistry() {
    defaultConfiguration = new Configuration("DEFAULT");
    this.configurations = new HashMap();
    // This is a live, unmodifiable view of the map's keys, so adds and removes show through it.
    configurationNames = Collections.unmodifiableSet(configurations.keySet());
  }

  /**
   * Creates a new storage for style information, which can be further
   * configured and applied to the given registry through
   * {@link #addConfiguration(String, java.util.Map)}.
   * @return a fresh instance of a style configuration
   */
  public Map createMap() {
    return new HashMap();
  }

  /**
   * Adds a configuration to the registry that can be used through {@link #applyConfiguration(NodeRealizer, String)}.
   * @param name a name for the configuration
   * @param configuration a map with entries as retrieved through {@link #createMap()} and
   *                      filled according to the applications needs through
   *                      {@link Map#put(Object, Object)}.
   */
  public void addConfiguration(String name, Map configuration) {
    // Each call builds a new Configuration. A name used again replaces the earlier entry, but
    // realizers holding the old object keep it until a configuration is applied to them again.
    configurations.put(name, createConfiguration(name, configuration));
  }

  public Object getByType(String name, Class configurationType) {
    // The result is null for an unknown name, for an unlisted type, or when the map had no entry
    // for that type.
    Configuration configuration = (Configuration) configurations.get(name);
    if (configuration == null) return null;

    // return the entry registered for the requested type
    if (configurationType == NodeShape.class) {
      return configuration.shape;
    } else if (configurationType == NodeCaption.class) {
      return configuration.caption;
    } else if (configurationType == NodeGeometry.class) {
      return configuration.geometry;
    } else if (configurationType == NodeDecorator.class) {
      return configuration.decorator;
    } else if (configurationType == NodeBorder.class) {
      return configuration.border;
    } else if (configurationType == NodeFill.class) {
      return configuration.fill;
    } else if (configurationType == NodeStyle.class) {
      return configuration.style;
    } else if (configurationType == NodePort.class) {
      return configuration.port;
    } else if (configurationType == NodeOutline.class) {
      return configuration.outline;
    } else if (configurationType == NodeIcon.class) {
      return configuration.icon;
    } else if (configurationType == NodeShadow.class) {
      return configuration.shadow;
    } else if (configurationType == b.b.a.NodeBody.class) {
      return configuration.body;
    } else if (configurationType == NodeLabel.class) {
      return configuration.label;
    } else if (configurationType == NodeBehavior.class) {
      return configuration.behavior;
    } else if (configurationType == NodeHandler.class) {
      return configuration.handler;
    } else if (configurationType == NodeLayout.class) {
      return configuration.layout;
    } else if (configurationType == NodeDecoration.class) {
      return configuration.decoration;
    } else {
      return null;
    }
  }

  /**
   * Retrieves the default configuration.
   */
  Configuration getDefaultConfiguration() {
    return defaultConfiguration;
  }

  /**
   * Retrieves the given configuration.
   * @param name the name of the style configuration to retrieve
   * @throws IllegalArgumentException if no style with the given name is
   * registered
   */
  Configuration getConfiguration(String name) {
    Configuration configuration = (Configuration) this.configurations.get(name);
    if (configuration == null) {
      throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + name + "\"");
    }
    return configuration;
  }

  /**
   * Assigns the given style to the given node realizer.
   * @param realizer the decoration object to assign the style to
   * @param configurationName the name of the configuration to assign
   * @throws IllegalArgumentException if no style with the given name is
   * registered
   */
  public void applyConfiguration(NodeRealizer realizer, String configurationName) {
    final Configuration configuration = getConfiguration(configurationName);
    // The comparison is by identity, so applying the configuration a realizer already holds
    // neither updates nor repaints it.
    if (realizer.configuration != configuration) {
      realizer.configuration = configuration;
      updateRealizer(realizer);
    }
  }

  /**
   * Retrieves the names of all configurations registered through
   * {@link #addConfiguration(String, java.util.Map)}.
   * @return an unmodifiable set of all configuration names.
   */
  public Set getNames() {
    return configurationNames;
  }

  /**
   * Removes the registered configuration with the given name.
   */
  public void removeConfiguration(String name) {
    // Realizers already using the removed configuration keep it. Later lookups by this name throw.
    configurations.remove(name);
  }

  // ------------------------------------------------------------------- DECORATOR PACKAGE METHODS

  /**
   * Applies the style parameters to re-add all decorations to the given
   * {@link NodeRealizer}.
   */
  static void updateRealizer(NodeRealizer realizer) {
    // A null behavior is skipped, but bounds are still updated and the realizer repainted. The
    // behavior is applied before both.
    if (realizer.configuration.behavior != null) {
      realizer.configuration.behavior.apply(realizer);
    }
    realizer.updateBounds();
    realizer.repaint();
  }

  /**
   * Assigns a new configuration, created from the given map, to the given realizer.
   */
  static void assignConfiguration(NodeRealizer realizer, String name, Map style) {
    // This configuration is never put into the registry, so its name cannot be found through
    // getConfiguration.
    realizer.configuration = createConfiguration(name, style);
    updateRealizer(realizer);
  }

  /**
   * Creates a configuration from the entries of the given map.
   */
  private static Configuration createConfiguration(String name, Map map) {
    // Values are looked up by Class key. Missing keys leave the field null, and a value of the
    // wrong type fails its cast with ClassCastException.
    Configuration configuration = new Configuration(name);
    configuration.shape = (NodeShape) map.get(NodeShape.class);
    configuration.caption = (NodeCaption) map.get(NodeCaption.class);
    configuration.geometry = (NodeGeometry) map.get(NodeGeometry.class);
    configuration.decorator = (NodeDecorator) map.get(NodeDecorator.class);
    configuration.border = (NodeBorder) map.get(NodeBorder.class);
    configuration.fill = (NodeFill) map.get(NodeFill.class);
    configuration.style = (NodeStyle) map.get(NodeStyle.class);
    configuration.port = (NodePort) map.get(NodePort.class);
    configuration.outline = (NodeOutline) map.get(NodeOutline.class);
    configuration.icon = (NodeIcon) map.get(NodeIcon.class);
    configuration.shadow = (NodeShadow) map.get(NodeShadow.class);
    configuration.body = (b.b.a.NodeBody) map.get(b.b.a.NodeBody.class);
    configuration.label = (NodeLabel) map.get(NodeLabel.class);
    configuration.behavior = (NodeBehavior) map.get(NodeBehavior.class);
    configuration.handler = (NodeHandler) map.get(NodeHandler.class);
    configuration.layout = (NodeLayout) map.get(NodeLayout.class);
    configuration.decoration = (NodeDecoration) map.get(NodeDecoration.class);
    return configuration;
  }
}
