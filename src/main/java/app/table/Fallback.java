package app.table;

import app.graph.GraphVariable;

/**
 * The step a {@link Chain} can fall back to at a node the walk cannot go on from; a chain keeps
 * only its first one.
 */
final class Fallback extends Step {

    Fallback(Chain chain,GraphVariable node) {
        super(chain,node);
    }

    /**
     * Filtered when an earlier fallback step is in the chain.
     */
    boolean isFiltered() {
        // Only steps before this one count, so the first fallback stays and later ones are
        // filtered.
        for (Step step:chain.steps) {
            if (step==this) {
                break;
            }
            if (step instanceof Fallback) {
                return true;
            }
        }
        return false;
    }
}
