package app.table;

/**
 * A named node style built by {@link NodeRealizerRegistry}; a field is null where the map had no
 * entry for that type.
 */
final class Configuration {

  final String name;

  T shape;
  a8 caption;
  eO geometry;
  gl decorator;
  bm border;
  kt fill;
  iB style;
  hQ port;
  cx outline;
  dj icon;
  gX shadow;
  b.b.a.J body;
  bj label;
  eb behavior;
  aA handler;
  bz layout;
  dZ decoration;

  Configuration(String name) {
    this.name = name;
  }
}
