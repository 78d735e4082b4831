package app.option;

/**
 * Rules between the items of an {@link OptionHandler}.
 */
public class OptionConstraints {

  /**
   * @param handler the handler whose items the rules join
   */
  public OptionConstraints(OptionHandler handler) {
  }

  /**
   * Keeps dependent enabled exactly while source holds value.
   */
  public void enableOnValue(OptionItem source, Object value, OptionItem dependent) {
    // value must not be null. A null source value disables dependent.
    Runnable rule = () -> dependent.setEnabled(value.equals(source.getValue()));
    source.addListener(rule);
    // Runs once now, so dependent matches the current value before any change.
    rule.run();
  }
}
