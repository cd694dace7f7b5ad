/*
 * Builds IgnorePresenter from four injected providers. The component calls create once with the
 * providers, then calls get whenever it needs a presenter. This class holds no presenter of its
 * own, so any sharing of presenter instances has to come from the component's scoping or from the
 * providers themselves.
 */
package co.eltaria.recorder.features.ignore.presentation.mvp;

import co.eltaria.recorder.actions.ActionCreator;
import co.eltaria.recorder.data.analytics.CompositeAnalytics;
import co.eltaria.recorder.data.support.InterstitialAds;
import co.eltaria.recorder.features.ignore.domain.IgnoreInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() makes a new presenter and resolves all four providers again.
 */
public final class IgnorePresenterFactory implements Factory<IgnorePresenter> {
  /**
   * Supplies the ActionCreator that is passed as the presenter's first constructor argument.
   */
  private final Provider<ActionCreator> routerProvider;

  private final Provider<IgnoreInteractor> interactorProvider;

  private final Provider<CompositeAnalytics> analyticsProvider;

  /**
   * Supplies the InterstitialAds that is passed as the presenter's last constructor argument.
   */
  private final Provider<InterstitialAds> adManagerProvider;

  public IgnorePresenterFactory(
      Provider<ActionCreator> routerProvider,
      Provider<IgnoreInteractor> interactorProvider,
      Provider<CompositeAnalytics> analyticsProvider,
      Provider<InterstitialAds> adManagerProvider) {
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.analyticsProvider = analyticsProvider;
    this.adManagerProvider = adManagerProvider;
  }

  @Override
  public IgnorePresenter get() {
    // The argument order must match the constructor, which has four distinct types.
    IgnorePresenter result =
        new IgnorePresenter(
            routerProvider.get(),
            interactorProvider.get(),
            analyticsProvider.get(),
            adManagerProvider.get());
    return result;
  }

  /**
   * Static counterpart of the constructor; it takes the providers in the same order and adds no
   * other behaviour.
   */
  public static IgnorePresenterFactory create(
      Provider<ActionCreator> routerProvider,
      Provider<IgnoreInteractor> interactorProvider,
      Provider<CompositeAnalytics> analyticsProvider,
      Provider<InterstitialAds> adManagerProvider) {
    return new IgnorePresenterFactory(
        routerProvider, interactorProvider, analyticsProvider, adManagerProvider);
  }
}
