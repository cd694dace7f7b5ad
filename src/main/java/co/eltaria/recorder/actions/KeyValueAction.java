/*
 * Immutable command pairing a string key with any value, built by ActionCreator's dispatchKeyValue
 * and dispatch methods.
 */
package co.eltaria.recorder.actions;

import ru.terrakok.cicerone.commands.Command;

public class KeyValueAction implements Command {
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
