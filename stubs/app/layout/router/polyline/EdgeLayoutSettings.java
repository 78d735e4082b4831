// Stand-in: the edge settings of the polyline edge router that EdgeRouter replaces; plain data.
package app.layout.router.polyline;

/**
 * Settings for the edges a router lays out.
 */
public class EdgeLayoutSettings {

  // 0 none, 1 vertical, 2 horizontal, 3 both
  private byte monotonicRestriction;
  private double minimalEdgeToEdgeDistance = 3.0;
  private double minimalNodeCornerDistance = 5.0;
  private double minimalFirstSegmentLength = 5.0;
  private double minimalLastSegmentLength = 5.0;
  private final PenaltySettings penaltySettings = new PenaltySettings();

  public byte getMonotonicRestriction() {
    return monotonicRestriction;
  }

  public void setMonotonicRestriction(byte restriction) {
    this.monotonicRestriction = restriction;
  }

  public double getMinimalEdgeToEdgeDistance() {
    return minimalEdgeToEdgeDistance;
  }

  public void setMinimalEdgeToEdgeDistance(double distance) {
    this.minimalEdgeToEdgeDistance = distance;
  }

  public double getMinimalNodeCornerDistance() {
    return minimalNodeCornerDistance;
  }

  public void setMinimalNodeCornerDistance(double distance) {
    this.minimalNodeCornerDistance = distance;
  }

  public double getMinimalFirstSegmentLength() {
    return minimalFirstSegmentLength;
  }

  public void setMinimalFirstSegmentLength(double length) {
    this.minimalFirstSegmentLength = length;
  }

  public double getMinimalLastSegmentLength() {
    return minimalLastSegmentLength;
  }

  public void setMinimalLastSegmentLength(double length) {
    this.minimalLastSegmentLength = length;
  }

  public PenaltySettings getPenaltySettings() {
    return penaltySettings;
  }
}
