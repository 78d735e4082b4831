package app.model.order;

/**
 * An element that has a place in an order.
 */
public interface OrderedElement {
}
