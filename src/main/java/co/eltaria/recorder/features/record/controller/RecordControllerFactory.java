/*
 * Builds a RecordController from five providers and calls each provider's get once per create, so
 * the controller receives whatever those providers return at that moment. get exposes create
 * through the raw Factory interface, so callers receive an Object and must cast it. newInstance is
 * a static alternative to the constructor and does nothing more than call it.
 */
package co.eltaria.recorder.features.record.controller;

import co.eltaria.recorder.data.preferences.CallPreferences;
import co.eltaria.recorder.data.support.PermissionChecker;
import co.eltaria.recorder.features.ignore.repository.IgnoreRepository;
import co.eltaria.recorder.features.record.data.RecordNotifications;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordControllerFactory implements Factory {
  /**
   * The providers are stored unresolved; nothing is fetched until create runs.
   */
  private final Provider<RecordNotifications> notificationsProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  private final Provider<RecordServiceManager> serviceManagerProvider;

  private final Provider<IgnoreRepository> ignoreRepositoryProvider;

  private final Provider<CallPreferences> callPreferencesProvider;

  public RecordControllerFactory(
      Provider<RecordNotifications> notificationsProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<RecordServiceManager> serviceManagerProvider,
      Provider<IgnoreRepository> ignoreRepositoryProvider,
      Provider<CallPreferences> callPreferencesProvider) {

    this.notificationsProvider = notificationsProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.ignoreRepositoryProvider = ignoreRepositoryProvider;
    this.callPreferencesProvider = callPreferencesProvider;
  }

  @Override
  public Object get() {

    // Delegates to create; the raw interface is the only reason the result is typed Object.
    return create();
  }

  public RecordController create() {

    // The argument order must match the RecordController constructor: notifications, permission
    // checker, service manager, ignore repository, preferences.
    return new RecordController(
        notificationsProvider.get(),
        permissionCheckerProvider.get(),
        serviceManagerProvider.get(),
        ignoreRepositoryProvider.get(),
        callPreferencesProvider.get());
  }

  /**
   * Same result as calling the constructor directly with these providers.
   */
  public static RecordControllerFactory newInstance(
      Provider<RecordNotifications> notificationsProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<RecordServiceManager> serviceManagerProvider,
      Provider<IgnoreRepository> ignoreRepositoryProvider,
      Provider<CallPreferences> callPreferencesProvider) {

    return new RecordControllerFactory(
        notificationsProvider,
        permissionCheckerProvider,
        serviceManagerProvider,
        ignoreRepositoryProvider,
        callPreferencesProvider);
  }
}
