/*
 * Immutable pair of sync flags, automatic sync and Wi-Fi only, that the settings view receives
 * through initializeSettings.
 */
package co.eltaria.recorder.features.cloud.model;

public class SyncSettings {
    private final boolean autoSync;
    private final boolean wifiOnly;

    public SyncSettings(boolean autoSync, boolean wifiOnly) {
        this.autoSync = autoSync;
        this.wifiOnly = wifiOnly;
    }

    public boolean isAutoSync() {
        return autoSync;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }
}
