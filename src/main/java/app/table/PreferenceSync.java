package app.table;

/**
 * Copies the state of the secondary Panel to the primary Panel.
 * 
 * <p>Resets by clearing the selection of the primary Panel.</p>
 */
final class PreferenceSync implements Resettable {

    private final Panel primary, secondary;
    
    public PreferenceSync(Panel primary, Panel secondary) {
        
        this.primary=primary;
        this.secondary=secondary;
    
    }
    
    /**
     * Only the selection of primary is cleared; its colors, line type and transparency stay as
     * they were.
     */
    public void reset() {
        primary.setSelected(false);
    }

    /**
     * Copies selection, line color, fill color, line type and transparency from secondary onto
     * primary; secondary is only read.
     */
    public void apply() {
        
        primary.setSelected(secondary.isSelected());
        primary.setLineColor(secondary.getLineColor());
        primary.setFillColor(secondary.getFillColor());
        primary.setLineType(secondary.getLineType());
        primary.setTransparent(secondary.isTransparent());
        
    }
    
}
