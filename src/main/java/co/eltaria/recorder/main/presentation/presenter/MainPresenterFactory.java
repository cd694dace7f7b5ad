/*
 * Builds MainPresenter instances for dependency injection. Eight providers are kept from
 * construction, and each get call pulls one value from every provider and passes them to the
 * MainPresenter constructor. The static create method only wraps the constructor, so callers can
 * obtain a factory without using new.
 */
package co.eltaria.recorder.main.presentation.presenter;

import co.eltaria.recorder.data.preferences.CloudPreferences;
import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.data.support.RateUsHelper;
import co.eltaria.recorder.features.user.BillingManager;
import co.eltaria.recorder.features.user.UpgradeManager;
import co.eltaria.recorder.main.interactor.RecordSearchStore;
import co.eltaria.recorder.main.interactor.SelectionManager;
import co.eltaria.recorder.actions.ActionCreator;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainPresenter> {
  /**
   * There is one provider per MainPresenter constructor parameter, held in the same order as that
   * constructor lists them.
   */
  private final Provider<ActionCreator> routerProvider;

  private final Provider<SelectionManager> selectionManagerProvider;

  private final Provider<Map<Integer, RecordSearchStore>> storesProvider;

  private final Provider<RecordPreferences> preferencesProvider;

  private final Provider<CloudPreferences> cloudPreferencesProvider;

  private final Provider<UpgradeManager> premiumCheckerProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<RateUsHelper> reviewHelperProvider;

  /**
   * The constructor stores the providers without calling them, so no dependency is created until
   * get runs.
   */
  public MainPresenterFactory(Provider<ActionCreator> routerProvider,
      Provider<SelectionManager> selectionManagerProvider,
      Provider<Map<Integer, RecordSearchStore>> storesProvider,
      Provider<RecordPreferences> preferencesProvider,
      Provider<CloudPreferences> cloudPreferencesProvider,
      Provider<UpgradeManager> premiumCheckerProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<RateUsHelper> reviewHelperProvider) {
    this.routerProvider = routerProvider;
    this.selectionManagerProvider = selectionManagerProvider;
    this.storesProvider = storesProvider;
    this.preferencesProvider = preferencesProvider;
    this.cloudPreferencesProvider = cloudPreferencesProvider;
    this.premiumCheckerProvider = premiumCheckerProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.reviewHelperProvider = reviewHelperProvider;
  }

  /**
   * Argument order matches the MainPresenter constructor: router, selection manager, stores,
   * record preferences, cloud preferences, premium checker, billing manager, review helper. Every
   * parameter has a distinct type, so a misordered call fails to compile. Each call yields a new
   * presenter with its own disposables.
   */
  public MainPresenter get() {
    return new MainPresenter(
        routerProvider.get(), 
        selectionManagerProvider.get(), 
        storesProvider.get(), 
        preferencesProvider.get(), 
        cloudPreferencesProvider.get(), 
        premiumCheckerProvider.get(), 
        billingManagerProvider.get(), 
        reviewHelperProvider.get());
  }

  /**
   * Equivalent to calling the constructor, with the providers passed through in the same order.
   */
  public static MainPresenterFactory create(Provider<ActionCreator> routerProvider,
      Provider<SelectionManager> selectionManagerProvider,
      Provider<Map<Integer, RecordSearchStore>> storesProvider,
      Provider<RecordPreferences> preferencesProvider,
      Provider<CloudPreferences> cloudPreferencesProvider,
      Provider<UpgradeManager> premiumCheckerProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<RateUsHelper> reviewHelperProvider) {
    return new MainPresenterFactory(routerProvider, selectionManagerProvider, storesProvider, preferencesProvider, cloudPreferencesProvider, premiumCheckerProvider, billingManagerProvider, reviewHelperProvider);
  }
}
