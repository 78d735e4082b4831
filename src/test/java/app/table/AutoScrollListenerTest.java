/*
 * Drives the auto-scroll timer callback by hand and checks two things. Each tick moves the view
 * centre by a third of the listener's offset divided by the zoom. When a drag event is pending,
 * the tick re-dispatches it to the component. The test reads the view centre and the drags the
 * component receives after each tick, then repeats the tick with the static legacy event flag
 * switched on.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class AutoScrollListenerTest {

    /**
     * The view and the repeated drags both target this panel, so its motion listener sees every
     * drag the listener dispatches.
     */
    private final JPanel component = new JPanel();
    private final List<MouseEvent> dragged = new ArrayList<>();
    /**
     * Stands in for the drag that started auto-scrolling; its source, modifiers and position (7,
     * 9) are what the repeated drag must copy.
     */
    private final MouseEvent press = new MouseEvent(component, MouseEvent.MOUSE_DRAGGED, 1, InputEvent.BUTTON1_DOWN_MASK, 7, 9, 1, false, MouseEvent.BUTTON1);
    private final View view = new View(new EditGraph(), component);
    private final AutoScrollListener listener = new AutoScrollListener(new Canvas(view));

    AutoScrollListenerTest() {
        // Records every drag the panel receives so the test can count the repeated drags and
        // inspect their fields.
        component.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent e) {
                dragged.add(e);
            }
        });
        view.setCenter(50, 50);
        view.zoom = 2;
        // With zoom 2, offset 30 gives 30 / 3 / 2 = 5 per tick in x, and offset -60 gives -10 per
        // tick in y.
        listener.offsetX = 30;
        listener.offsetY = -60;
    }

    private void tick() {
        // The timestamp 500 on this timer event is the time the repeated drag is expected to carry
        // in the normal form.
        listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null, 500, 0));
    }

    @Test
    void scrollsByAThirdOfTheOffsetOverZoomAndRepeatsTheDragInEitherForm() {
        listener.pending = press;
        tick();
        // Centre (50, 50) plus (5, -10) gives (55, 40); the second tick reaches (60, 30).
        assertEquals(new Point2D.Double(55, 40), view.getCenter());
        assertEquals(1, dragged.size());
        MouseEvent e = dragged.get(0);
        assertSame(component, e.getSource());
        assertEquals(500, e.getWhen());
        assertEquals(InputEvent.BUTTON1_DOWN_MASK, e.getModifiersEx());
        assertEquals(7, e.getX());
        assertEquals(9, e.getY());

        // nothing pends: it scrolls without a drag; switched, the legacy event carries no time
        listener.pending = null;
        tick();
        assertEquals(new Point2D.Double(60, 30), view.getCenter());
        assertEquals(1, dragged.size());
        listener.pending = press;
        // The flag is static on Canvas, so it is switched back in the finally block to keep it
        // from leaking into other tests.
        Canvas.setLegacyMouseEvent(true);
        try {
            tick();
        } finally {
            Canvas.setLegacyMouseEvent(false);
        }
        // The new drag is the second one recorded, and in legacy form its time is 0 rather than
        // the tick's 500.
        assertEquals(0, dragged.get(1).getWhen());
    }
}
