package app.table;

/**
 * A named set of components registered in {@link CalculatorRegistry}; a field is null where the
 * profile was registered without that component.
 */
final class Profile {

    final String name;

    /**
     * Any component may be null, so users must check before calling it.
     */
    Calculator calculator;
    Router router;
    Handler handler;
    Resolver resolver;
    Painter painter;
    Bender bender;
    Pathfinder pathfinder;
    Grid grid;
    Scaler scaler;
    Wires wires;
    Renderer renderer;
    Lens lens;
    Tracer tracer;
    Mapper mapper;
    Layout layout;
    AuxiliaryCalculator auxiliaryCalculator;

    Profile(String name) {
        this.name=name;
    }
}
