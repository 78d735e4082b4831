package app.option;

import java.util.ArrayList;
import java.util.List;

/**
 * One option of an {@link OptionHandler}: a value, enabled or not, that tells its listeners
 * when the value changes.
 */
public class OptionItem {

  private final String section;
  private Object value;
  /**
   * Items start enabled, and setEnabled runs no listeners.
   */
  private boolean enabled = true;
  private final List<Runnable> listeners = new ArrayList<>();

  OptionItem(String section, Object value) {
    this.section = section;
    this.value = value;
  }

  /** The section the item was added under, or null. */
  public String getSection() {
    return section;
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    // Listeners run even when the new value equals the old one, in the order they were added.
    this.value = value;
    for (Runnable listener : listeners) {
      listener.run();
    }
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /** Runs listener after every change of the value. */
  void addListener(Runnable listener) {
    listeners.add(listener);
  }
}
