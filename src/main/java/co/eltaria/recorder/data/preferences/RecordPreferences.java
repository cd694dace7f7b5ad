/*
 * Stores which calls to record, the record method and several first-run flags through
 * AppPreferences. The constructor seeds the record method once: while first_launch_settings is
 * absent it reads as true, so the method is chosen by Android version and the flag is then written
 * false. Later instances keep whatever method was set since.
 */
package co.eltaria.recorder.data.preferences;

import android.os.Build;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holder that contains settings about recording calls
 * (incoming, outgoing, everything, record method).
 */

@Singleton
public class RecordPreferences {

    private final AppPreferences preferences;

    @Inject
    public RecordPreferences(AppPreferences preferences) {
        this.preferences = preferences;
        // On a fresh install this branch runs; after it, the stored false skips it, so a
        // user-chosen method is not overwritten.
        if (preferences.getBoolean("first_launch_settings")) {
            initRecordMethod();
            preferences.setBoolean("first_launch_settings", false);
        }
    }

    private void initRecordMethod() {
        // Build.VERSION_CODES.M is API 23; devices at or above it get method 1, older ones 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setRecordMethod(1);
        } else {
            setRecordMethod(0);
        }
    }

    public void setIncoming(boolean incoming) {
        preferences.setBoolean("incoming", incoming);
    }

    public boolean isIncoming() {
        // incoming, outgoing and all each read true until set, since missing booleans default to
        // true.
        return preferences.getBoolean("incoming");
    }

    public void setOutgoing(boolean outgoing) {
        preferences.setBoolean("outgoing", outgoing);
    }

    public boolean isOutgoing() {
        return preferences.getBoolean("outgoing");
    }

    public void setAll(boolean all) {
        preferences.setBoolean("all", all);
    }

    public boolean isAll() {
        return preferences.getBoolean("all");
    }

    public void setRecordMethod(int recordMethod) {
        preferences.setInt("record_method", recordMethod);
    }

    public int getRecordMethod() {
        // Would read 0 if never written, but the constructor writes a value on first run.
        return preferences.getInt("record_method");
    }

    public void setFirstAppSettings(boolean firstAppSettings) {
        preferences.setBoolean("first_app_settings", firstAppSettings);
    }

    public boolean isFirstAppSettings() {
        return preferences.getBoolean("first_app_settings");
    }

    public boolean isEditorOpenedFirst() {
        // The key contains spaces and must be matched exactly by both accessors.
        return preferences.getBoolean("editor opened first");
    }

    public void setEditorOpenedFirst(boolean editorOpenedFirst) {
        preferences.setBoolean("editor opened first", editorOpenedFirst);
    }
}
