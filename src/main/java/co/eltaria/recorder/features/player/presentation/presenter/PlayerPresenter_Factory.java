/*
 * Builds PlayerPresenter instances for Dagger from four providers, calling each provider once per
 * build and passing the results in constructor order.
 */
package co.eltaria.recorder.features.player.presentation.presenter;

import co.eltaria.recorder.data.support.InterstitialAds;
import co.eltaria.recorder.data.support.RateUsHelper;
import co.eltaria.recorder.features.user.UpgradeManager;
import co.eltaria.recorder.actions.ActionCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerPresenter_Factory implements Factory {
  /**
   * Providers are stored as given and read only in createPresenter, so whether instances are
   * shared depends on each provider's own scope.
   */
  private final Provider<ActionCreator> navigatorProvider;
  private final Provider<UpgradeManager> userManagerProvider;
  private final Provider<RateUsHelper> rateUsHelperProvider;
  private final Provider<InterstitialAds> adLoaderProvider;

  @Override
  public Object get() {
    // Returns a new presenter on each call.
    return createPresenter();
  }

  public PlayerPresenter_Factory(
      Provider<ActionCreator> navigatorProvider,
      Provider<UpgradeManager> userManagerProvider,
      Provider<RateUsHelper> rateUsHelperProvider,
      Provider<InterstitialAds> adLoaderProvider) {
    this.navigatorProvider = navigatorProvider;
    this.userManagerProvider = userManagerProvider;
    this.rateUsHelperProvider = rateUsHelperProvider;
    this.adLoaderProvider = adLoaderProvider;
  }

  /**
   * Argument order must match PlayerPresenter's constructor: navigator, upgrade manager, rate-us
   * helper, ad loader.
   */
  public PlayerPresenter createPresenter() {
    return new PlayerPresenter(
        navigatorProvider.get(),
        userManagerProvider.get(),
        rateUsHelperProvider.get(),
        adLoaderProvider.get());
  }

  /**
   * Same as calling the constructor with the providers in the same order.
   */
  public static PlayerPresenter_Factory create(
      Provider<ActionCreator> navigatorProvider,
      Provider<UpgradeManager> userManagerProvider,
      Provider<RateUsHelper> rateUsHelperProvider,
      Provider<InterstitialAds> adLoaderProvider) {
    return new PlayerPresenter_Factory(
        navigatorProvider, userManagerProvider, rateUsHelperProvider, adLoaderProvider);
  }
}
