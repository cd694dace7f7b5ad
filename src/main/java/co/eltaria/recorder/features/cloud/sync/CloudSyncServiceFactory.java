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
public final class CloudSyncServiceFactory implements Factory<CloudSyncManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ActionCreator> settingsProvider;

  private final Provider<UpgradeManager> userProvider;

  private final Provider<CloudPreferences> dataProvider;

  private final Provider<CallStore> dbProvider;

  private final Provider<SyncTokenStore> repositoryProvider;

  public CloudSyncServiceFactory(
      Provider<Context> contextProvider,
      Provider<ActionCreator> settingsProvider,
      Provider<UpgradeManager> userProvider,
      Provider<CloudPreferences> dataProvider,
      Provider<CallStore> dbProvider,
      Provider<SyncTokenStore> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.userProvider = userProvider;
    this.dataProvider = dataProvider;
    this.dbProvider = dbProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CloudSyncManager get() {
    // Arguments go in the exact order of the CloudSyncManager constructor; reordering the
    // providers here silently swaps same-typed dependencies.
    return new CloudSyncManager(
        contextProvider.get(),
        settingsProvider.get(),
        userProvider.get(),
        dataProvider.get(),
        dbProvider.get(),
        repositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, kept so generated graph code can build the factory
   * without calling new.
   */
  public static CloudSyncServiceFactory create(
      Provider<Context> contextProvider,
      Provider<ActionCreator> settingsProvider,
      Provider<UpgradeManager> userProvider,
      Provider<CloudPreferences> dataProvider,
      Provider<CallStore> dbProvider,
      Provider<SyncTokenStore> repositoryProvider) {
    return new CloudSyncServiceFactory(
        contextProvider,
        settingsProvider,
        userProvider,
        dataProvider,
        dbProvider,
        repositoryProvider);
  }
}
