/*
 * Dagger factory that assembles an InfoLoader from four providers. Each get() asks every provider
 * for a value and builds a new InfoLoader. Whether the number, store, cache and mapper are shared
 * between loaders depends on the providers passed in.
 */
package co.eltaria.recorder.features.info.load;

import co.eltaria.recorder.data.db.CallStore;
import co.eltaria.recorder.data.support.ContactCache;
import co.eltaria.recorder.mapper.CallItemMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoLoaderFactory implements Factory<InfoLoader> {
  private final Provider<String> numberProvider;

  private final Provider<CallStore> callDatabaseProvider;

  private final Provider<ContactCache> contactRepositoryProvider;

  private final Provider<CallItemMapper> callMapperProvider;

  public InfoLoaderFactory(
      Provider<String> numberProvider,
      Provider<CallStore> callDatabaseProvider,
      Provider<ContactCache> contactRepositoryProvider,
      Provider<CallItemMapper> callMapperProvider) {
    this.numberProvider = numberProvider;
    this.callDatabaseProvider = callDatabaseProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.callMapperProvider = callMapperProvider;
  }

  @Override
  public InfoLoader get() {
    // Argument order must match the InfoLoader constructor: number, call store, contact cache,
    // mapper.
    return new InfoLoader(
        numberProvider.get(),
        callDatabaseProvider.get(),
        contactRepositoryProvider.get(),
        callMapperProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static InfoLoaderFactory create(
      Provider<String> numberProvider,
      Provider<CallStore> callDatabaseProvider,
      Provider<ContactCache> contactRepositoryProvider,
      Provider<CallItemMapper> callMapperProvider) {
    return new InfoLoaderFactory(numberProvider, callDatabaseProvider, contactRepositoryProvider, callMapperProvider);
  }
}
