package bus.route;

import layout.ports.Side;

/**
 * Mutable pair of a node and its side code, with public fields.
 */
class CodePair
{
  public Node owner;
  public Side code;

  public CodePair(Node owner, Side code)
  {
    this.owner = owner;
    this.code  = code;
  }
}
