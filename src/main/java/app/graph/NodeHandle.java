/*
 * Wraps a Node as a selectable item. Selection is read from the node but changed through the
 * display model, and the owning graph is found by walking up the parent chain.
 */
package app.graph;

final class NodeHandle implements Selectable
{
    private final Node node;
    private final DisplayModel displayModel;
    
    NodeHandle(final DisplayModel displayModel, final Node node) {
        this.displayModel = displayModel;
        this.node = node;
    }
    
    @Override
    public boolean isSelected() {
        return this.node.isSelected();
    }
    
    @Override
    public void setSelected(final boolean selected) {
        this.displayModel.setSelected(this.node, selected);
    }
    
    @Override
    public Graph getOwner() {
        // The static abort flag is read once before the climb. If it is set and the parent is a
        // Node, null comes back after one step up.
        final boolean abort = Graph.abort;
        Element parent = this.node.getParent();
        // Climb past nested nodes until the enclosing root is reached
        while (parent instanceof Node) {
            parent = ((Node)parent).getParent();
            if (abort) {
                return null;
            }
            if (abort) {
                break;
            }
        }
        // A chain that ends in anything but a Root, including a null parent, yields no owner.
        if (parent instanceof Root) {
            return ((Root)parent).getGraph();
        }
        return null;
    }
    
    @Override
    public boolean hasNoEdges(final Root root) {
        return root.getEdges().isEmpty();
    }
    
    @Override
    public long getCapacity() {
        return 4294967296L;
    }
}
