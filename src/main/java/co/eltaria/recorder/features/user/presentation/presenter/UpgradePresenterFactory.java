/*
 * Factory that builds a new UpgradePresenter on each get or newPresenter call, taking an
 * ActionCreator and a BillingManager from the two providers at that moment. create is a static
 * shortcut for the constructor.
 */
package co.eltaria.recorder.features.user.presentation.presenter;

import co.eltaria.recorder.features.user.BillingManager;
import co.eltaria.recorder.actions.ActionCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpgradePresenterFactory implements Factory {
  private final Provider<ActionCreator> messengerProvider;
  private final Provider<BillingManager> billingProvider;

  /**
   * Factory is implemented as a raw type, so get returns Object. Callers must cast the result or
   * call newPresenter for a typed value.
   */
  @Override
  public Object get() {
    return newPresenter();
  }

  public UpgradePresenterFactory(
      Provider<ActionCreator> messengerProvider, Provider<BillingManager> billingProvider) {
    this.messengerProvider = messengerProvider;
    this.billingProvider = billingProvider;
  }

  public UpgradePresenter newPresenter() {
    // Both providers are asked again on every call, so whether dependencies are shared depends on
    // how those providers are scoped.
    return new UpgradePresenter(messengerProvider.get(), billingProvider.get());
  }

  public static UpgradePresenterFactory create(
      Provider<ActionCreator> messengerProvider, Provider<BillingManager> billingProvider) {
    return new UpgradePresenterFactory(messengerProvider, billingProvider);
  }
}
