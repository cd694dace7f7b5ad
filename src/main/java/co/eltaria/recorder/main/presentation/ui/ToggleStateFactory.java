/*
 * Dagger factory for ToggleState: one shared factory whose get and create both build a new,
 * unlocked ToggleState on each call.
 */
package co.eltaria.recorder.main.presentation.ui;

import dagger.internal.Factory;

public final class ToggleStateFactory implements Factory<ToggleState> {
  private static final ToggleStateFactory INSTANCE = new ToggleStateFactory();

  @Override
  public ToggleState get() {
    return create();
  }

  public ToggleState create() {
    return new ToggleState();
  }

  public static ToggleStateFactory getInstance() {
    return INSTANCE;
  }
}
