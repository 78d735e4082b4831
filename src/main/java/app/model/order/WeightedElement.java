package app.model.order;

/**
 * An element with a weight.
 */
public interface WeightedElement {

    /**
     * Nothing here checks the range; each implementation decides its weight.
     */
    double getWeight();
}
