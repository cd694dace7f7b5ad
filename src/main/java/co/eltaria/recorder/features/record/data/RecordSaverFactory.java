/*
 * Builds RecordSaver from four providers. The component passes the providers to create once; each
 * later get resolves all four and hands them to the RecordSaver constructor. This class holds no
 * instance between calls.
 */
package co.eltaria.recorder.features.record.data;

import co.eltaria.recorder.data.db.CallStore;
import co.eltaria.recorder.data.preferences.CallPreferences;
import co.eltaria.recorder.features.cloud.sync.SyncRequestListener;
import co.eltaria.recorder.features.user.UpgradeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for RecordSaver, taking the same four dependencies as Mp3Storage. Each get()
 * builds a new instance, and any scoping is applied by the component.
 */
public final class RecordSaverFactory implements Factory<RecordSaver> {
  /**
   * Provides the SyncRequestListener, which is passed first.
   */
  private final Provider<SyncRequestListener> cloudProvider;

  /**
   * Provides the CallStore, which is passed second.
   */
  private final Provider<CallStore> dbProvider;

  /**
   * Provides the CallPreferences, which is passed third.
   */
  private final Provider<CallPreferences> settingsProvider;

  /**
   * Provides the UpgradeManager, which is passed last.
   */
  private final Provider<UpgradeManager> userProvider;

  public RecordSaverFactory(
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
  public RecordSaver get() {
    // Argument order must match the RecordSaver constructor: cloud, db, settings, user.
    return new RecordSaver(cloudProvider.get(), dbProvider.get(), settingsProvider.get(), userProvider.get());
  }

  /**
   * Static counterpart of the constructor; it takes the providers in the same order.
   */
  public static RecordSaverFactory create(
      Provider<SyncRequestListener> cloudProvider,
      Provider<CallStore> dbProvider,
      Provider<CallPreferences> settingsProvider,
      Provider<UpgradeManager> userProvider) {
    return new RecordSaverFactory(cloudProvider, dbProvider, settingsProvider, userProvider);
  }
}
