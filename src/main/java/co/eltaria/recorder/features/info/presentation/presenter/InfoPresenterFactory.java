/*
 * Dagger factory that builds a new InfoPresenter from the number, navigator and loader providers
 * on every get(). Each provider is asked once per call.
 */
package co.eltaria.recorder.features.info.presentation.presenter;

import co.eltaria.recorder.features.info.load.InfoLoader;
import co.eltaria.recorder.actions.ActionCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoPresenterFactory implements Factory<InfoPresenter> {
  private final Provider<String> numberProvider;

  private final Provider<ActionCreator> navigatorProvider;

  private final Provider<InfoLoader> loaderProvider;

  public InfoPresenterFactory(
      Provider<String> numberProvider,
      Provider<ActionCreator> navigatorProvider,
      Provider<InfoLoader> loaderProvider) {
    this.numberProvider = numberProvider;
    this.navigatorProvider = navigatorProvider;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public InfoPresenter get() {
    // Arguments follow the InfoPresenter constructor order: number, navigator, loader.
    return new InfoPresenter(numberProvider.get(), navigatorProvider.get(), loaderProvider.get());
  }

  public static InfoPresenterFactory create(
      Provider<String> numberProvider,
      Provider<ActionCreator> navigatorProvider,
      Provider<InfoLoader> loaderProvider) {
    // Static shortcut for the constructor.
    return new InfoPresenterFactory(numberProvider, navigatorProvider, loaderProvider);
  }
}
