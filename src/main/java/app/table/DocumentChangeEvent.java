package app.table;

import java.util.EventObject;

/**
 * An event describing a change of a document.
 */
public class DocumentChangeEvent extends EventObject {

    private final Document model;
    private final Selection target;
    private final int index;
    private final double x, y;
    private final boolean flag;
    
    public DocumentChangeEvent(Document model, Selection target, int index, double x, double y, boolean flag) {
        
        // The model is also the event source, so getSource() and getModel() return the same
        // object, and a null model makes EventObject throw IllegalArgumentException.
        super(model);
        
        this.model=model;
        this.target=target;
        this.index=index;
        this.x=x;
        this.y=y;
        this.flag=flag;
    
    }
    
    /**
     * the model being changed
     */
    public Document getModel() {
        return model;
    }
    
    /**
     * the target of the change
     */
    public Selection getTarget() {
        return target;
    }
    
    /**
     * the index of the change
     */
    public int getIndex() {
        return index;
    }
    
    /**
     * the x-coordinate for the change
     */
    public double getX() {
        return x;
    }
    
    /**
     * the y-coordinate for the change
     */
    public double getY() {
        return y;
    }
    
    /**
     * an additional flag describing the change
     */
    public boolean isFlag() {
        return flag;
    }
        
}
