/*
 * Wraps the default SharedPreferences, and the typed preference holders in this package read and
 * write through it. Writes use apply, so the in-memory value changes at once and the disk write
 * happens asynchronously.
 */
package co.eltaria.recorder.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppPreferences {

    @NonNull
    private SharedPreferences prefs;

    @Inject
    public AppPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Package-private, so only holders in this package can write booleans.
     */
    void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    // Missing boolean keys read as true.
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, true);
    }

    public int getInt(String key) {
        // Missing int keys read as 0.
        return prefs.getInt(key, 0);
    }

    public void setInt(String tag, int value) {
        prefs.edit().putInt(tag, value).apply();
    }

    public long getLong(String key) {
        // Missing long keys read as -1.
        return prefs.getLong(key, -1);
    }

    public void setLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

}
