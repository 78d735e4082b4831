package app.option;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The options of a module: items by key, in sections, with typed reads and a way to set a value.
 */
public class OptionHandler {

  private final String name;
  /**
   * Keeps insertion order. Adding a key again replaces its item, and the old item can no longer be
   * reached by key.
   */
  private final Map<String, OptionItem> items = new LinkedHashMap<>();
  /**
   * Null until the first addSection, so items added before it have a null section.
   */
  private String section;

  public OptionHandler(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  /** Starts a section: the items added next belong to it. */
  public void addSection(String section) {
    this.section = section;
  }

  /** Adds a choice among values, starting at values[initialIndex]. */
  public OptionItem addEnum(String key, String[] values, int initialIndex) {
    // Only the initial string is stored; values is not kept. An index outside values throws
    // ArrayIndexOutOfBoundsException.
    return add(key, values[initialIndex]);
  }

  public OptionItem addBool(String key, boolean value) {
    return add(key, value);
  }

  public OptionItem addDouble(String key, double value) {
    return add(key, value);
  }

  public OptionItem addInt(String key, int value) {
    return add(key, value);
  }

  private OptionItem add(String key, Object value) {
    OptionItem item = new OptionItem(section, value);
    items.put(key, item);
    return item;
  }

  /**
   * @throws IllegalArgumentException when no item has the key
   */
  public OptionItem getItem(String key) {
    OptionItem item = items.get(key);
    if (item == null) {
      throw new IllegalArgumentException("no option " + key);
    }
    return item;
  }

  public void set(String key, Object value) {
    // The type is not checked, and the item's listeners run at once.
    getItem(key).setValue(value);
  }

  public String getString(String key) {
    // A null value gives "null" instead of throwing.
    return String.valueOf(getItem(key).getValue());
  }

  public boolean getBool(String key) {
    // Throws ClassCastException when the value is not a Boolean.
    return (Boolean) getItem(key).getValue();
  }

  public double getDouble(String key) {
    return ((Number) getItem(key).getValue()).doubleValue();
  }

  public int getInt(String key) {
    // A double value is truncated, e.g. 2.9 gives 2.
    return ((Number) getItem(key).getValue()).intValue();
  }
}
