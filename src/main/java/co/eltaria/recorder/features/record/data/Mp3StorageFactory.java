package co.eltaria.recorder.features.record.data;

import co.eltaria.recorder.data.db.CallStore;
import co.eltaria.recorder.data.preferences.CallPreferences;
import co.eltaria.recorder.features.cloud.sync.SyncRequestListener;
import co.eltaria.recorder.features.user.UpgradeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for Mp3Storage. Each get() builds a new instance, and the component applies
 * singleton scope.
 */
public final class Mp3StorageFactory implements Factory<Mp3Storage> {
  private final Provider<SyncRequestListener> cloudProvider;

  private final Provider<CallStore> dbProvider;

  private final Provider<CallPreferences> settingsProvider;

  private final Provider<UpgradeManager> userProvider;

  public Mp3StorageFactory(
      Provider<SyncRequestListener> cloudProvider,
      Provider<CallStore> dbProvider,
      Provider<CallPreferences> settingsProvider,
      Provider<UpgradeManager> userProvider) {
    this.cloudProvider = cloudProvider;
    this.dbProvider = dbProvider;
    this.settingsProvider = settingsProvider;
    this.userProvider = userProvider;
  }

  @Override
  public Mp3Storage get() {
    // Argument order must match the Mp3Storage constructor: cloud, db, settings, user.
    return new Mp3Storage(cloudProvider.get(), dbProvider.get(), settingsProvider.get(), userProvider.get());
  }

  public static Mp3StorageFactory create(
      Provider<SyncRequestListener> cloudProvider,
      Provider<CallStore> dbProvider,
      Provider<CallPreferences> settingsProvider,
      Provider<UpgradeManager> userProvider) {
    return new Mp3StorageFactory(cloudProvider, dbProvider, settingsProvider, userProvider);
  }
}
