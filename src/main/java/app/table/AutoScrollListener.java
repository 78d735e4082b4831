/*
 * Scrolls a view in steps while a mouse drag stays active, and keeps the drag going by replaying
 * it. Each action event moves the view center by the stored offsets, scaled down by the zoom, and
 * redraws. If a mouse event is pending, it is re-sent as a MOUSE_DRAGGED event from the canvas
 * component, so listeners there see one drag per scroll step. The offsets and the pending event
 * are fields that other code sets and this listener reads on every tick.
 */
package app.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

/**
 * Scrolls the view by the current offsets on each action event.
 */
final class AutoScrollListener implements ActionListener {

    /**
     * Last mouse event of the drag; when null, a tick only scrolls and sends no event.
     */
    MouseEvent pending;
    /**
     * Screen offsets that drive scrolling; zero in both leaves the center unchanged, though the
     * view is still redrawn.
     */
    int offsetX, offsetY;
    private final Canvas canvas;
    
    AutoScrollListener(Canvas canvas) {        
        this.canvas=canvas;
    }

    public void actionPerformed(ActionEvent e) {
        
        // With no view, a tick does nothing at all, not even the replayed drag.
        if (canvas.view!=null) {
                        
            Point2D p=canvas.view.getCenter();
            
            double z=canvas.view.getZoom();
            
            double x=p.getX();
            double y=p.getY();
        
            // The int offset is divided by a double, so the result keeps its fraction; offsetX=30
            // at zoom 2 moves the center 30/(3*2)=5 world units.
            x+=offsetX/(3*z);
            y+=offsetY/(3*z);
            
            canvas.view.setCenter(x,y);
            
            canvas.view.updateView();
            
            //derived from the ORIGINAL MouseEvent -- but with new source!
            MouseEvent me=pending;
            
            if (me!=null) {

                MouseEvent ne=null;
                
                // The nine-argument constructor takes a button; a LinkageError sets the static
                // legacy flag, so later ticks skip this attempt and use the older constructor
                // below.
                if (!Canvas.isLegacyMouseEvent()) {
                    
                    try {
                        
                        ne=new MouseEvent(
                            canvas.view.getCanvasComponent(), //the source
                            MouseEvent.MOUSE_DRAGGED,
                            e.getWhen(),
                            me.getModifiers(),
                            me.getX(),
                            me.getY(),
                            me.getClickCount(),
                            me.isPopupTrigger(),
                            me.getButton()
                        );
                    
                    } catch (LinkageError err) {
                        //the constructor with a button is not available
                        Canvas.setLegacyMouseEvent(true);
                    }
                }
                
                // Also runs in the same tick that set the flag, so ne is never null at dispatch.
                if (Canvas.isLegacyMouseEvent()) {
                    
                    ne=new MouseEvent(
                        canvas.view.getCanvasComponent(), //the source
                        MouseEvent.MOUSE_DRAGGED,
                        0l,
                        me.getModifiers(),
                        me.getX(),
                        me.getY(),
                        me.getClickCount(),
                        me.isPopupTrigger()
                    );
                    
                }
                
                canvas.view.getCanvasComponent().dispatchEvent(ne);
                
            }
            
        }
        
    }
    
}
