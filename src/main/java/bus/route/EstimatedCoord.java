package bus.route;

/**
 * An estimated coordinate on a track together with the room (dim) it needs.
 */
class EstimatedCoord
{
    final double coord, dim;

    /**
     * Both values are stored as given and never change afterwards.
     */
    EstimatedCoord(double coord, double dim)
    {
        this.coord = coord;
        this.dim = dim;
    }
}
