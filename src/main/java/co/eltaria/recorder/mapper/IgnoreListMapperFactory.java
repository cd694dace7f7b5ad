package co.eltaria.recorder.mapper;

import co.eltaria.recorder.data.support.ContactCache;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() reads the provider and builds a new IgnoreListMapper. Nothing is cached here.
 */
public final class IgnoreListMapperFactory implements Factory<IgnoreListMapper> {
  private final Provider<ContactCache> repositoryProvider;

  public IgnoreListMapperFactory(Provider<ContactCache> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IgnoreListMapper get() {
    return new IgnoreListMapper(repositoryProvider.get());
  }

  public static IgnoreListMapperFactory create(Provider<ContactCache> repositoryProvider) {
    return new IgnoreListMapperFactory(repositoryProvider);
  }
}
