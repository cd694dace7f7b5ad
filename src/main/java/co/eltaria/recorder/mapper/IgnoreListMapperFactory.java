/*
 * Factory that creates a new IgnoreListMapper on each get, taking ContactCache from its provider
 * at each call. Nothing here caches, so every get returns a separate mapper that uses whichever
 * cache the provider returns.
 */
package co.eltaria.recorder.mapper;

import co.eltaria.recorder.data.support.ContactCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IgnoreListMapperFactory implements Factory<IgnoreListMapper> {
  private final Provider<ContactCache> contactCacheProvider;

  public IgnoreListMapperFactory(Provider<ContactCache> contactCacheProvider) {
    this.contactCacheProvider = contactCacheProvider;
  }

  @Override
  public IgnoreListMapper get() {
    return new IgnoreListMapper(contactCacheProvider.get());
  }

  public static IgnoreListMapperFactory create(Provider<ContactCache> contactCacheProvider) {
    return new IgnoreListMapperFactory(contactCacheProvider);
  }
}
