package app.table;

import app.graph.GraphVariable;

/**
 * One step of a {@link Chain}: the node it reaches.
 */
class Step {

    final Chain chain;
    final GraphVariable node;

    Step(Chain chain,GraphVariable node) {
        this.chain=chain;
        this.node=node;
    }

    /**
     * A step is filtered when it goes back to the origin or to a node an earlier step reached, so no
     * node is reached twice.
     */
    boolean isFiltered() {
        // Compared by identity, so only the origin object itself counts.
        if (node==Chain.getOrigin(chain)) {
            return true;
        }
        // Only steps before this one count, so the first visit to a node stays and later visits
        // are filtered.
        for (Step step:chain.steps) {
            if (step==this) {
                break;
            }
            if (step.node==node) {
                return true;
            }
        }
        return false;
    }
}
