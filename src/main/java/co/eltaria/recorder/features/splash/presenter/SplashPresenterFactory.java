/*
 * Builds SplashPresenter instances for dependency injection. It holds one provider per constructor
 * argument and reads all four at each construction, so the presenter receives whatever instances
 * those providers supply.
 */
package co.eltaria.recorder.features.splash.presenter;

import co.eltaria.recorder.data.preferences.UserPreferences;
import co.eltaria.recorder.data.support.InterstitialAds;
import co.eltaria.recorder.features.user.BillingManager;
import co.eltaria.recorder.actions.ActionCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenterFactory implements Factory {
  private final Provider<ActionCreator> routerProvider;

  private final Provider<InterstitialAds> adManagerProvider;

  private final Provider<BillingManager> billingProvider;

  private final Provider<UserPreferences> preferencesProvider;

  public SplashPresenterFactory(
      Provider<ActionCreator> routerProvider,
      Provider<InterstitialAds> adManagerProvider,
      Provider<BillingManager> billingProvider,
      Provider<UserPreferences> preferencesProvider) {
    this.routerProvider = routerProvider;
    this.adManagerProvider = adManagerProvider;
    this.billingProvider = billingProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Exposes newInstance through the untyped Factory interface, which is why the return type is
   * Object.
   */
  @Override
  public Object get() {
    return newInstance();
  }
  /**
   * Every call creates a new presenter, and that presenter registers itself as the billing
   * listener, replacing any earlier one.
   */
  public SplashPresenter newInstance() {
    return new SplashPresenter(routerProvider.get(), adManagerProvider.get(), billingProvider.get(), preferencesProvider.get());
  }

  /**
   * A static entry point equivalent to the constructor.
   */
  public static SplashPresenterFactory create(Provider<ActionCreator> routerProvider, Provider<InterstitialAds> adManagerProvider, Provider<BillingManager> billingProvider, Provider<UserPreferences> preferencesProvider) {
    return new SplashPresenterFactory(routerProvider, adManagerProvider, billingProvider, preferencesProvider);
  }
}
