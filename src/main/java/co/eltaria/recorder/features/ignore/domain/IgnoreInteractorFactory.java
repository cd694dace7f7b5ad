/*
 * Dagger factory for IgnoreInteractor. Each get() call reads both providers and builds a new
 * interactor, so nothing is cached here, and any scoping comes from the providers or the
 * component.
 */
package co.eltaria.recorder.features.ignore.domain;

import co.eltaria.recorder.features.ignore.repository.IgnoreRepository;
import co.eltaria.recorder.mapper.IgnoreListMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IgnoreInteractorFactory implements Factory<IgnoreInteractor> {
  private final Provider<IgnoreRepository> repositoryProvider;

  private final Provider<IgnoreListMapper> mapperProvider;

  public IgnoreInteractorFactory(
      Provider<IgnoreRepository> repositoryProvider,
      Provider<IgnoreListMapper> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public IgnoreInteractor get() {
    return new IgnoreInteractor(repositoryProvider.get(), mapperProvider.get());
  }

  /**
   * Static shortcut to the constructor, taking the same two providers.
   */
  public static IgnoreInteractorFactory create(
      Provider<IgnoreRepository> repositoryProvider,
      Provider<IgnoreListMapper> mapperProvider) {
    return new IgnoreInteractorFactory(repositoryProvider, mapperProvider);
  }
}
