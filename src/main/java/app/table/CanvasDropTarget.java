package app.table;

import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import app.graph.GraphVariable;

/**
 * the drop target of a canvas
 */
class CanvasDropTarget implements DropTargetListener {

    //the workspace this drop target belongs to
    private final Workspace workspace;
    
    //the canvas that is the target
    private final View canvas;
    
    //the controller that refreshes the feedback
    private final FeedbackRefresher controller;
    
    //the sink used to show hints
    private final DropSink feedback;
    
    //the current tool used to provide a model
    private Tool sourceTool;
    
    public CanvasDropTarget(Workspace workspace,View canvas) {
        
        this.workspace=workspace;
        this.canvas=canvas;
        
        controller=new FeedbackRefresher(canvas);
        
        //the sink used to show hints
        feedback=new DropSink(this);

        controller.register(feedback);
        
    }
    
    public void dragEnter(DropTargetDragEvent e) {
        
        if (workspace.isFeedbackEnabled()) {
            
            // Removing first keeps the feedback from being added twice when dragEnter repeats
            // without a dragExit.
            canvas.removeDrawable(feedback);
            canvas.addDrawable(feedback);

            //the tool of the canvas' frame decides what is dropped
            Frame frame=workspace.getFrame(canvas);
            if (frame!=null) {
                Node node=frame.getCurrentNode();
                if (node instanceof Tool) {
                    sourceTool=(Tool)node;
                }
            }

            updateFeedback(e);
        }
        
        // Acceptance is decided by the drop handler whether or not feedback is enabled.
        if (!Workspace.getDropHandler(workspace).canDrag(e)) {
            e.rejectDrag();
        }
        
    }
    
    public void dragOver(DropTargetDragEvent e) {
        
        if (workspace.isFeedbackEnabled()) {
            updateFeedback(e);
        }

        if (!Workspace.getDropHandler(workspace).canDrag(e)) {
            e.rejectDrag();
        }
    
    }
    
    public void dropActionChanged(DropTargetDragEvent e) {
        //ignored
    }
    
    public void dragExit(DropTargetEvent e) {
        
        if (workspace.isFeedbackEnabled()) {
            
            sourceTool=null;
            
            //remove the rendered feedback
            canvas.removeDrawable(feedback);
            
            //present non-hinted result
            canvas.updateView();
            
        }
        
    }
    
    /**
     * Feedback is cleared before the drop is checked, so a rejected drop leaves no hint behind
     * either.
     */
    public void drop(DropTargetDropEvent e) {
        
        if (workspace.isFeedbackEnabled()) {

            sourceTool=null;

            //remove the rendered feedback
            canvas.removeDrawable(feedback);

            //draw again -- to present non-hinted result
            canvas.updateView();

        }
        
        if (!Workspace.getDropHandler(workspace).canDrop(e)) {
            e.rejectDrop();
            return;
        }

        // The drop is accepted before the data is requested, as AWT requires acceptDrop before
        // transferable data is read.
        e.acceptDrop(e.getDropAction());
        
        //the data to drop
        Panel data=(Panel)Workspace.getDropHandler(workspace).getData(e);
        
        Point p=e.getLocation();
        
        // Screen pixels are converted to world coordinates, the space workspace.drop and hit tests
        // work in.
        double x=canvas.toWorldX(p.x);
        double y=canvas.toWorldY(p.y);
        
        // dropComplete(true) is reported only when workspace.drop succeeds; otherwise the drop
        // completes as failed.
        if (workspace.drop(canvas,data,x,y)) {
            
            e.dropComplete(true);
            
            //the canvas dropped on becomes the active one
            workspace.activate(canvas);
            
            if (!Flags.alternate) {
                return;
            }
        }
        
        e.dropComplete(false);
    
    }
    
    /**
     * Without a tool, the node under the pointer is hinted; with a tool, only a source node the
     * tool accepts is hinted and the hint is otherwise cleared.
     */
    private void updateFeedback(DropTargetDragEvent e) {
        
        boolean pickSource=Flags.alternate;
        
        Point p=e.getLocation();

        double x=canvas.toWorldX(p.x);
        double y=canvas.toWorldY(p.y);

        //without a tool the node under the pointer is hinted
        if (sourceTool==null) {
            
            //try to pick the node from the canvas
            Hit hit=Workspace.hitTest(canvas,x,y);
            
            if (hit.hasNode()) {
                feedback.setTarget(canvas.getGraph().getRealizer(hit.getNode()));
                
                if (!pickSource) {
                    controller.refresh();
                    return;
                }
            }
            
            //remove the current feedback
            feedback.setTarget(null);
            
            if (!pickSource) {
                controller.refresh();
                return;
            }
        }

        //the source node the tool finds at the location
        GraphVariable source=null;
        
        // A tool not bound to a view is bound to this canvas only for the hit test and unbound
        // again, leaving it as it was found.
        if (sourceTool.view==null) {
            
            sourceTool.view=canvas;
            
            source=sourceTool.hitTest(x,y).getNode();
            
            sourceTool.view=null;
            
            if (pickSource) {
                source=sourceTool.hitTest(x,y).getNode();
            }
            
        }
        
        else {       
            source=sourceTool.hitTest(x,y).getNode();
        }
        
        //does the tool accept the source node
        if (source==null || !sourceTool.acceptSourceNode(source, x, y)) {
            
            feedback.setTarget(null);
            
            if (pickSource) {
                feedback.setTarget(canvas.getGraph().getRealizer(source));
            }
            
        }
        
        else {
            feedback.setTarget(canvas.getGraph().getRealizer(source));
        }
        
        controller.refresh();
        
    }
    
    static Workspace getWorkspace(CanvasDropTarget target) {
        return target.workspace;
    }
    
}
