package app.table;

/**
 * The scrolling part of an editor: the view it scrolls (null while there is none) and whether
 * synthetic mouse events must be built with the older MouseEvent constructor.
 */
final class Canvas {

    /**
     * Static, so one setting applies to every canvas.
     */
    private static boolean legacyMouseEvent;

    View view;

    Canvas(View view) {
        this.view=view;
    }

    static boolean isLegacyMouseEvent() {
        return legacyMouseEvent;
    }

    static void setLegacyMouseEvent(boolean legacy) {
        legacyMouseEvent=legacy;
    }
}
