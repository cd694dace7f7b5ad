/*
 * Stores the chosen cloud storage type and the sync flags through AppPreferences. Because a
 * missing boolean reads as true, Wi-Fi only and last-sync-successful start as true on a fresh
 * install, and the storage type starts at 0.
 */
package co.eltaria.recorder.data.preferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holder that contains settings about online storage and auto synchronizing.
 */

@Singleton
public class CloudPreferences {

    private final AppPreferences preferences;

    @Inject
    public CloudPreferences(AppPreferences preferences) {
        this.preferences = preferences;
    }

    public void setCloudStorageType(int cloudStorageType) {
        preferences.setInt("cloud_storage_type", cloudStorageType);
    }

    public int getCloudStorageType() {
        return preferences.getInt("cloud_storage_type");
    }

    public boolean isWifiOnly() {
        return preferences.getBoolean("wifi_only");
    }

    public void setWifiOnly(boolean wifiOnly) {
        preferences.setBoolean("wifi_only", wifiOnly);
    }

    // The stored key holds the inverted (disabled) flag.
    public boolean isCloudSyncEnabled() {
        // With the key absent, getBoolean returns true and this returns false, so sync reads as
        // off until setCloudSyncEnabled(true) stores false.
        return !preferences.getBoolean("cloud_sync_disabled");
    }

    public void setCloudSyncEnabled(boolean cloudSyncEnabled) {
        preferences.setBoolean("cloud_sync_disabled", !cloudSyncEnabled);
    }

    public boolean isLastSyncSuccessful() {
        // The key spelling must stay as is, or previously saved values are no longer found.
        return preferences.getBoolean("last_sync_successed");
    }

    public void setLastSyncSuccessful(boolean lastSyncSuccessful) {
        preferences.setBoolean("last_sync_successed", lastSyncSuccessful);
    }
}
