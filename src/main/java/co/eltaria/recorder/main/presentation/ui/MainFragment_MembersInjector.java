/*
 * Assigns dependencies that are already built straight into MainFragment fields. injectDataManager
 * stores its argument in the rateUsHelper field.
 */
package co.eltaria.recorder.main.presentation.ui;

import co.eltaria.recorder.data.support.RateUsHelper;

import dagger.MembersInjector;

public final class MainFragment_MembersInjector {

  public static void injectToggleState(MainFragment instance, ToggleState toggleState) {
    instance.toggleState = toggleState;
  }

  public static void injectDataManager(MainFragment instance, RateUsHelper dataManager) {
    instance.rateUsHelper = dataManager;
  }
}
