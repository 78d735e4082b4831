package bus.route;

import app.graph.GraphVariable;
import layout.ports.Side;

/**
 * Mutable pair of a node and its side code, with public fields.
 */
class CodePair
{
  public GraphVariable owner;
  public Side code;

  public CodePair(GraphVariable owner, Side code)
  {
    this.owner = owner;
    this.code  = code;
  }
}
