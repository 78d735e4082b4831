package app.table;

/**
 * Token that lets another class create a {@link CalculatorRegistry}.
 */
public final class RegistryAccess {
}
