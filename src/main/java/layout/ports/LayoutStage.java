package layout.ports;

/**
 * A step of a layout run that works around a core layout.
 */
public interface LayoutStage {
}
