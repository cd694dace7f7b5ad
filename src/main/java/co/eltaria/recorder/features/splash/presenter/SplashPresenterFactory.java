package co.eltaria.recorder.features.splash.presenter;

import co.eltaria.recorder.data.preferences.UserPreferences;
import co.eltaria.recorder.data.support.InterstitialAds;
import co.eltaria.recorder.features.user.BillingManager;
import co.eltaria.recorder.actions.ActionCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenterFactory implements Factory {
  private final Provider<ActionCreator> routerProvider;

  private final Provider<InterstitialAds> preferencesProvider;

  private final Provider<BillingManager> billingProvider;

  private final Provider<UserPreferences> settingsProvider;

  public SplashPresenterFactory(
      Provider<ActionCreator> routerProvider,
      Provider<InterstitialAds> preferencesProvider,
      Provider<BillingManager> billingProvider,
      Provider<UserPreferences> settingsProvider) {
    this.routerProvider = routerProvider;
    this.preferencesProvider = preferencesProvider;
    this.billingProvider = billingProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Object get() {
    return newInstance();
  }
  public SplashPresenter newInstance() {
    return new SplashPresenter(routerProvider.get(), preferencesProvider.get(), billingProvider.get(), settingsProvider.get());
  }

  public static SplashPresenterFactory create(Provider<ActionCreator> routerProvider, Provider<InterstitialAds> preferencesProvider, Provider<BillingManager> billingProvider, Provider<UserPreferences> settingsProvider) {
    return new SplashPresenterFactory(routerProvider, preferencesProvider, billingProvider, settingsProvider);
  }
}
