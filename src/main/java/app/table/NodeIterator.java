package app.table;

import java.util.Iterator;

import app.graph.GraphVariable;

/**
 * a stepper that adds a step for each node reached from the chain's origin
 */
final class NodeIterator implements Stepper {

    private final Iterator nodes;
    private final Chain chain;
    
    NodeIterator(Chain chain) {

        this.chain=chain;
        
        // The successor iterator is created once, so each successor of the origin is visited at
        // most once across all advance calls.
        this.nodes=chain.graph.successors(Chain.getOrigin(chain));
    
    }

    /**
     * Adds steps for successors until the chain has matches or the successors run out. Returns
     * true only when all successors are consumed and fallbackKept is zero.
     */
    public boolean advance() {
        
        boolean alternate=Flags.alternate;
        
        //1 while a fallback step of a node is kept
        int fallbackKept=0;
        
        boolean empty;
        
        while (true) {
            
            if (nodes.hasNext()) {
                
                empty=chain.matches.isEmpty();
                
                if (alternate) {
                    break;
                }
                
                //steps are only added as long as there are no matches
                if (empty) {
                    
                    GraphVariable next=(GraphVariable)nodes.next();
                    
                    //allocate a step to store information of that step
                    Step step=new Step(chain,next);
                    int index=chain.steps.size();
                    chain.steps.add(step);
                    fallbackKept=0;

                    if (chain.graph.needsFallback(next)) {
                        
                        Fallback fallback=new Fallback(chain,next);
                        int fallbackIndex=chain.steps.size();
                        chain.steps.add(fallback);
                        
                        fallbackKept=1;
                        
                        // The fallback is removed at the index it was added at, so steps stays
                        // ordered as node step followed by its fallback.
                        if (fallback.isFiltered()) {
                            chain.steps.remove(fallbackIndex);
                            fallbackKept=0;
                        }
                    }
                    
                    // A node's step survives when it passes its own filter or a fallback step was
                    // kept.
                    if (fallbackKept!=0 || !step.isFiltered()) {
                        continue;
                    }
                    
                    //the node is filtered: remove its step
                    chain.steps.remove(index);
                    
                    if (!alternate) {
                        continue;
                    }
                }
            }
            
            empty=nodes.hasNext();
            break;
        }
        
        return !empty && fallbackKept==0;
    
    }
    
}
