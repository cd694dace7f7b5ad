/*
 * Dagger factory that wires AppPreferences into SyncTokenStore. The constructor and create only
 * store the provider, and the preferences are fetched when get() runs.
 */
package co.eltaria.recorder.features.cloud.sync;

import co.eltaria.recorder.data.preferences.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new SyncTokenStore around whatever AppPreferences the provider returns then.
 */
public final class SyncTokenStoreFactory implements Factory<SyncTokenStore> {
  private final Provider<AppPreferences> preferencesProvider;

  public SyncTokenStoreFactory(Provider<AppPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SyncTokenStore get() {
    // Each call makes a separate store, even over the same preferences.
    return new SyncTokenStore(preferencesProvider.get());
  }

  public static SyncTokenStoreFactory create(Provider<AppPreferences> preferencesProvider) {
    return new SyncTokenStoreFactory(preferencesProvider);
  }
}
