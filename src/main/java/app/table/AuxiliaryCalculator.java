package app.table;

/**
 * A component of a {@link Profile}, registered under this type in {@link CalculatorRegistry}.
 */
public interface AuxiliaryCalculator {
}
