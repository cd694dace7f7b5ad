package co.eltaria.recorder.actions;

import e.a.a.b.c_2;

/**
 * An immutable pair. The value is held by reference, not copied.
 */
public class KeyValueAction implements c_2 {
  private final String key;
  private final Object value;

  public KeyValueAction(String key, Object value) {
    this.key = key;
    this.value = value;
  }

  public String getKey() {
    return key;
  }

  public Object getValue() {
    return value;
  }
}
