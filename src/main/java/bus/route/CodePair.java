/*
 * Holds a pairing of a graph variable with a Side code, both in public mutable fields.
 */
package bus.route;

import app.graph.GraphVariable;
import layout.ports.Side;

class CodePair
{
  public GraphVariable node;
  public Side code;

  public CodePair(GraphVariable node, Side code)
  {
    this.node = node;
    this.code  = code;
  }
}
