/*
 * Builds SelectionManager instances for dependency injection. The three providers are stored at
 * construction, and each get call asks every provider for a value and passes them to the
 * SelectionManager constructor in repository, ui state, stores order.
 */
package co.eltaria.recorder.main.interactor;

import co.eltaria.recorder.main.presentation.ui.ToggleState;
import co.eltaria.recorder.main.repository.RecordRepository;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class SelectionManagerFactory implements Factory<SelectionManager> {
  private final Provider<RecordRepository> repositoryProvider;

  private final Provider<ToggleState> uiStateProvider;

  private final Provider<Map<Integer, RecordSearchStore>> storesProvider;

  public SelectionManagerFactory(Provider<RecordRepository> repositoryProvider,
      Provider<ToggleState> uiStateProvider,
      Provider<Map<Integer, RecordSearchStore>> storesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.uiStateProvider = uiStateProvider;
    this.storesProvider = storesProvider;
  }

  /**
   * Each call constructs a new SelectionManager, so its selection starts as an empty list and its
   * mode starts at 0.
   */
  public SelectionManager get() {
    return new SelectionManager(
        repositoryProvider.get(), uiStateProvider.get(), storesProvider.get());
  }

  public static SelectionManagerFactory create(Provider<RecordRepository> repositoryProvider,
      Provider<ToggleState> uiStateProvider,
      Provider<Map<Integer, RecordSearchStore>> storesProvider) {
    return new SelectionManagerFactory(repositoryProvider, uiStateProvider, storesProvider);
  }
}
