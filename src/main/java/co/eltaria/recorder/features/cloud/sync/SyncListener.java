/*
 * Callbacks through which a sync provider reports start, chosen mode and outcome.
 */
package co.eltaria.recorder.features.cloud.sync;

public interface SyncListener {

  void onSyncStarted();

  void setSyncMode(int type);

  void onSyncFinished(boolean success);

}
