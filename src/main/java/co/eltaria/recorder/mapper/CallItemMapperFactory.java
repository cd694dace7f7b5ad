package co.eltaria.recorder.mapper;

import android.content.Context;

import co.eltaria.recorder.data.support.ContactCache;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the mapper from its two providers. Each get() creates a new instance; the singleton scope
 * is applied by the component, not by this factory.
 */
public final class CallItemMapperFactory implements Factory<CallItemMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<ContactCache> repositoryProvider;

  public CallItemMapperFactory(
      Provider<Context> contextProvider, Provider<ContactCache> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CallItemMapper get() {
    return new CallItemMapper(contextProvider.get(), repositoryProvider.get());
  }

  public static CallItemMapperFactory create(
      Provider<Context> contextProvider, Provider<ContactCache> repositoryProvider) {
    return new CallItemMapperFactory(contextProvider, repositoryProvider);
  }
}
