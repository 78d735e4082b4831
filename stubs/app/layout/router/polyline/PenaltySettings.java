// Stand-in: the penalty settings of the polyline edge router that EdgeRouter replaces; plain data.
package app.layout.router.polyline;

/**
 * Costs a router weighs against each other.
 */
public class PenaltySettings {

  private double bendCost = 3.0;
  private double edgeCrossingCost = 1.0;

  public double getBendCost() {
    return bendCost;
  }

  public void setBendCost(double cost) {
    this.bendCost = cost;
  }

  public double getEdgeCrossingCost() {
    return edgeCrossingCost;
  }

  public void setEdgeCrossingCost(double cost) {
    this.edgeCrossingCost = cost;
  }
}
