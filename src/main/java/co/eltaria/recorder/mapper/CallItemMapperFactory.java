/*
 * Factory that creates a new CallItemMapper on each get, taking the context and the contact cache
 * from their providers at that moment. get itself never caches, so sharing one mapper depends on
 * the caller keeping or wrapping the result.
 */
package co.eltaria.recorder.mapper;

import android.content.Context;

import co.eltaria.recorder.data.support.ContactCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallItemMapperFactory implements Factory<CallItemMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<ContactCache> contactCacheProvider;

  public CallItemMapperFactory(
      Provider<Context> contextProvider, Provider<ContactCache> contactCacheProvider) {
    this.contextProvider = contextProvider;
    this.contactCacheProvider = contactCacheProvider;
  }

  @Override
  public CallItemMapper get() {
    return new CallItemMapper(contextProvider.get(), contactCacheProvider.get());
  }

  /**
   * Static creation method; it has the same effect as calling the constructor.
   */
  public static CallItemMapperFactory create(
      Provider<Context> contextProvider, Provider<ContactCache> contactCacheProvider) {
    return new CallItemMapperFactory(contextProvider, contactCacheProvider);
  }
}
