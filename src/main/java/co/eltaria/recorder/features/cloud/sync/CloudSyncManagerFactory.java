/*
 * Builds CloudSyncManager objects for the dependency graph. Generated wiring makes the factory
 * once, through create or the constructor, with one provider per manager constructor argument.
 * Each get() then yields a separate manager, and the factory keeps none, so whether two managers
 * share a dependency rests only on what each provider returns.
 */
package co.eltaria.recorder.features.cloud.sync;

import android.content.Context;

import co.eltaria.recorder.actions.ActionCreator;
import co.eltaria.recorder.data.db.CallStore;
import co.eltaria.recorder.data.preferences.CloudPreferences;
import co.eltaria.recorder.features.user.UpgradeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: each get() asks every provider for a fresh value at that moment, so nothing is
 * resolved when the factory is built.
 */
public final class CloudSyncManagerFactory implements Factory<CloudSyncManager> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the ActionCreator passed as the manager's second argument.
   */
  private final Provider<ActionCreator> routerProvider;

  /**
   * Supplies the UpgradeManager passed as the third argument.
   */
  private final Provider<UpgradeManager> userProvider;

  private final Provider<CloudPreferences> preferencesProvider;

  /**
   * Supplies the CallStore passed as the fifth argument.
   */
  private final Provider<CallStore> dbProvider;

  /**
   * Supplies the SyncTokenStore passed last.
   */
  private final Provider<SyncTokenStore> tokenStoreProvider;

  public CloudSyncManagerFactory(
      Provider<Context> contextProvider,
      Provider<ActionCreator> routerProvider,
      Provider<UpgradeManager> userProvider,
      Provider<CloudPreferences> preferencesProvider,
      Provider<CallStore> dbProvider,
      Provider<SyncTokenStore> tokenStoreProvider) {
    // Only stores the providers; a null provider is kept as it is and fails with a
    // NullPointerException only when get() calls it.
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
    this.userProvider = userProvider;
    this.preferencesProvider = preferencesProvider;
    this.dbProvider = dbProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public CloudSyncManager get() {
    // Arguments go in the exact order of the CloudSyncManager constructor; reordering the
    // providers here silently swaps same-typed dependencies.
    return new CloudSyncManager(
        contextProvider.get(),
        routerProvider.get(),
        userProvider.get(),
        preferencesProvider.get(),
        dbProvider.get(),
        tokenStoreProvider.get());
  }

  /**
   * Static equivalent of the constructor, kept so generated graph code can build the factory
   * without calling new.
   */
  public static CloudSyncManagerFactory create(
      Provider<Context> contextProvider,
      Provider<ActionCreator> routerProvider,
      Provider<UpgradeManager> userProvider,
      Provider<CloudPreferences> preferencesProvider,
      Provider<CallStore> dbProvider,
      Provider<SyncTokenStore> tokenStoreProvider) {
    return new CloudSyncManagerFactory(
        contextProvider,
        routerProvider,
        userProvider,
        preferencesProvider,
        dbProvider,
        tokenStoreProvider);
  }
}
