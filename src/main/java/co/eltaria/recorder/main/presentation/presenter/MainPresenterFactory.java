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

/**
 * Each get call builds a new MainPresenter from eight providers.
 */
public final class MainPresenterFactory implements Factory<MainPresenter> {
  private final Provider<ActionCreator> routerProvider;

  private final Provider<SelectionManager> selectionManagerProvider;

  private final Provider<Map<Integer, RecordSearchStore>> storesProvider;

  private final Provider<RecordPreferences> preferencesProvider;

  private final Provider<CloudPreferences> userLimitsProvider;

  private final Provider<UpgradeManager> premiumCheckerProvider;

  private final Provider<BillingManager> permissionsProvider;

  private final Provider<RateUsHelper> reviewHelperProvider;

  public MainPresenterFactory(Provider<ActionCreator> routerProvider,
      Provider<SelectionManager> selectionManagerProvider,
      Provider<Map<Integer, RecordSearchStore>> storesProvider,
      Provider<RecordPreferences> preferencesProvider,
      Provider<CloudPreferences> userLimitsProvider,
      Provider<UpgradeManager> premiumCheckerProvider,
      Provider<BillingManager> permissionsProvider,
      Provider<RateUsHelper> reviewHelperProvider) {
    this.routerProvider = routerProvider;
    this.selectionManagerProvider = selectionManagerProvider;
    this.storesProvider = storesProvider;
    this.preferencesProvider = preferencesProvider;
    this.userLimitsProvider = userLimitsProvider;
    this.premiumCheckerProvider = premiumCheckerProvider;
    this.permissionsProvider = permissionsProvider;
    this.reviewHelperProvider = reviewHelperProvider;
  }

  public MainPresenter b() {
    return get();
  }

  public MainPresenter get() {
    // The argument order must match the MainPresenter constructor: router, selection manager,
    // stores, preferences, cloud preferences, upgrade manager, billing manager, then review
    // helper. Swapping two providers of the same type would still compile.
    return new MainPresenter(
        routerProvider.get(), 
        selectionManagerProvider.get(), 
        storesProvider.get(), 
        preferencesProvider.get(), 
        userLimitsProvider.get(), 
        premiumCheckerProvider.get(), 
        permissionsProvider.get(), 
        reviewHelperProvider.get());
  }

  public static MainPresenterFactory create(Provider<ActionCreator> routerProvider,
      Provider<SelectionManager> selectionManagerProvider,
      Provider<Map<Integer, RecordSearchStore>> storesProvider,
      Provider<RecordPreferences> preferencesProvider,
      Provider<CloudPreferences> userLimitsProvider,
      Provider<UpgradeManager> premiumCheckerProvider,
      Provider<BillingManager> permissionsProvider,
      Provider<RateUsHelper> reviewHelperProvider) {
    return new MainPresenterFactory(routerProvider, selectionManagerProvider, storesProvider, preferencesProvider, userLimitsProvider, premiumCheckerProvider, permissionsProvider, reviewHelperProvider);
  }
}
