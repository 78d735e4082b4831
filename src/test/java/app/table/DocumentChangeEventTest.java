/*
 * Checks that a document change event returns each value it was built with and refuses a null
 * model.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DocumentChangeEventTest {

    @Test
    void readsBackWhatItWasBuiltFromAndRefusesANullModel() {
        Document doc = new Document();
        Selection sel = new Selection();
        // The arguments are model, target, index, x, y and flag, and the model also serves as the
        // event source.
        DocumentChangeEvent e = new DocumentChangeEvent(doc, sel, 4, 1.5, -2, true);
        assertSame(doc, e.getSource());
        assertSame(doc, e.getModel());
        assertSame(sel, e.getTarget());
        assertEquals(4, e.getIndex());
        assertEquals(1.5, e.getX());
        assertEquals(-2.0, e.getY());
        assertTrue(e.isFlag());
        // Only the null model is tested here; a null target is not.
        assertThrows(IllegalArgumentException.class, () -> new DocumentChangeEvent(null, sel, 0, 0, 0, false));
    }
}
