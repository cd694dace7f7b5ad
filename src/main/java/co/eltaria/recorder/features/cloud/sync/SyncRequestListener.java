/*
 * Single-method callback through which a caller asks for a sync, forced or not.
 */
package co.eltaria.recorder.features.cloud.sync;

/**
 * Requests a sync. In CloudSyncManager, force skips the enabled and Wi-Fi checks but not the
 * access check.
 */
@FunctionalInterface
public interface SyncRequestListener {

  void onSyncRequested(boolean force);
}
