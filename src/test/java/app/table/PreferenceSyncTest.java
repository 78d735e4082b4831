/*
 * Checks that applying the sync copies the secondary panel's selection, line and fill colours,
 * line type and transparency onto the primary, and that reset clears only the primary's selection.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BasicStroke;
import java.awt.Color;

import org.junit.jupiter.api.Test;

class PreferenceSyncTest {

    @Test
    void applyCopiesTheLookAndResetClearsOnlyTheSelection() {
        Panel primary = new Panel(), secondary = new Panel();
        // The stroke is kept in a variable so the test can check that the primary gets the same
        // instance, not an equal copy.
        BasicStroke dashed = new BasicStroke(3);
        secondary.setSelected(true);
        secondary.setLineColor(Color.BLUE);
        secondary.setFillColor(Color.RED);
        secondary.setLineType(dashed);
        secondary.setTransparent(true);
        PreferenceSync sync = new PreferenceSync(primary, secondary);
        sync.apply();
        assertTrue(primary.isSelected());
        assertEquals(Color.BLUE, primary.getLineColor());
        assertEquals(Color.RED, primary.getFillColor());
        assertSame(dashed, primary.getLineType());
        assertTrue(primary.isTransparent());
        sync.reset();
        assertFalse(primary.isSelected());
        // The fill colour copied by apply survives the reset.
        assertEquals(Color.RED, primary.getFillColor());
    }
}
