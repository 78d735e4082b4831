/*
 * Answers get by returning the key itself when busNodes maps it to a non-null value, and otherwise
 * the saved lookup's value. The saved lookup is read from the shared state on every call.
 */
package bus.route;

import app.graph.Lookup;
import app.util.DefaultingMap;

class FallbackLookup extends DefaultingMap
{
  private final Lookup      busNodes;
  private final SavedLookupState state;

  FallbackLookup(SavedLookupState state, Lookup busNodes)
  {
    this.state    = state;
    this.busNodes = busNodes;
  }

  public Object get(Object key)
  {
    return busNodes.get(key) == null ? state.cachedLookup.get(key) : key;
  }
}
