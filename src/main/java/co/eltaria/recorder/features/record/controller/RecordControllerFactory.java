package co.eltaria.recorder.features.record.controller;

import co.eltaria.recorder.data.preferences.CallPreferences;
import co.eltaria.recorder.data.support.PermissionChecker;
import co.eltaria.recorder.features.ignore.repository.IgnoreRepository;
import co.eltaria.recorder.features.record.data.RecordNotifications;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each create() call builds a new RecordController, calling get() once on each of the five
 * providers.
 */
public final class RecordControllerFactory implements Factory {
  private final Provider<RecordNotifications> storageProvider;

  private final Provider<PermissionChecker> callStateProvider;

  private final Provider<RecordServiceManager> serviceManagerProvider;

  private final Provider<IgnoreRepository> ignoreStoreProvider;

  private final Provider<CallPreferences> recordDaoProvider;

  public RecordControllerFactory(
      Provider<RecordNotifications> storageProvider,
      Provider<PermissionChecker> callStateProvider,
      Provider<RecordServiceManager> serviceManagerProvider,
      Provider<IgnoreRepository> ignoreStoreProvider,
      Provider<CallPreferences> recordDaoProvider) {

    this.storageProvider = storageProvider;
    this.callStateProvider = callStateProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.ignoreStoreProvider = ignoreStoreProvider;
    this.recordDaoProvider = recordDaoProvider;
  }

  @Override
  public Object get() {

    return create();
  }

  public RecordController create() {

    // The argument order must match the RecordController constructor: notifications, permission
    // checker, service manager, ignore store, preferences.
    return new RecordController(
        storageProvider.get(),
        callStateProvider.get(),
        serviceManagerProvider.get(),
        ignoreStoreProvider.get(),
        recordDaoProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor.
   */
  public static RecordControllerFactory newInstance(
      Provider<RecordNotifications> storageProvider,
      Provider<PermissionChecker> callStateProvider,
      Provider<RecordServiceManager> serviceManagerProvider,
      Provider<IgnoreRepository> ignoreStoreProvider,
      Provider<CallPreferences> recordDaoProvider) {

    return new RecordControllerFactory(
        storageProvider,
        callStateProvider,
        serviceManagerProvider,
        ignoreStoreProvider,
        recordDaoProvider);
  }
}
