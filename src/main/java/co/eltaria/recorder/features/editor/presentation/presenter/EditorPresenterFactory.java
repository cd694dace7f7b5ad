/*
 * Builds EditorPresenter instances for dependency injection, holding one provider per constructor
 * argument and asking each for a value only when a presenter is needed.
 */
package co.eltaria.recorder.features.editor.presentation.presenter;

import dagger.internal.Factory;

import co.eltaria.recorder.actions.ActionCreator;
import co.eltaria.recorder.data.analytics.CompositeAnalytics;
import co.eltaria.recorder.features.editor.AudioEditorInteractor;

import javax.inject.Provider;

public final class EditorPresenterFactory implements Factory<EditorPresenter> {
  private final Provider<ActionCreator> routerProvider;
  private final Provider<AudioEditorInteractor> soundEditorProvider;
  private final Provider<CompositeAnalytics> analyticsProvider;

  public EditorPresenterFactory(Provider<ActionCreator> routerProvider,
      Provider<AudioEditorInteractor> soundEditorProvider,
      Provider<CompositeAnalytics> analyticsProvider) {
    this.routerProvider = routerProvider;
    this.soundEditorProvider = soundEditorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Returns a new presenter on every call, fetching the router, interactor and analytics from
   * their providers at that moment, in constructor order.
   */
  @Override
  public EditorPresenter get() {
    return new EditorPresenter(routerProvider.get(),
        soundEditorProvider.get(),
        analyticsProvider.get());
  }

  /**
   * Static entry point that only wraps the three providers; no presenter is built until get().
   */
  public static EditorPresenterFactory create(Provider<ActionCreator> routerProvider,
      Provider<AudioEditorInteractor> soundEditorProvider,
      Provider<CompositeAnalytics> analyticsProvider) {
    return new EditorPresenterFactory(routerProvider, soundEditorProvider, analyticsProvider);
  }
}
