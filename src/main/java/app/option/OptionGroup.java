package app.option;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gathers option items for display, with attributes such as a title.
 */
public class OptionGroup {

  /**
   * A second value for the same name replaces the first.
   */
  private final Map<String, String> attributes = new HashMap<>();
  /**
   * Items keep insertion order, and adding the same item twice lists it twice.
   */
  private final List<OptionItem> items = new ArrayList<>();

  public void setAttribute(String name, String value) {
    attributes.put(name, value);
  }

  /** Adds item to the group and returns it. */
  public OptionItem addItem(OptionItem item) {
    items.add(item);
    return item;
  }
}
