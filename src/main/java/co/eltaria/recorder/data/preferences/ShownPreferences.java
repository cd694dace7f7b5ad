/*
 * Keeps two display counters and a last-shown time in shared preferences. The holder only reads
 * and writes them, so callers do the counting, for example
 * setShownFromStartup(getShownFromStartup() + 1) turns 0 into 1.
 */
package co.eltaria.recorder.data.preferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holder that counts how often something was shown and when it was shown last.
 */

@Singleton
public class ShownPreferences {

    private final AppPreferences preferences;

    @Inject
    public ShownPreferences(AppPreferences preferences) {
        this.preferences = preferences;
    }

    public int getShownFromStartup() {
        // Both counters read 0 until first written.
        return preferences.getInt("shown from startup");
    }

    public void setShownFromStartup(int shownFromStartup) {
        preferences.setInt("shown from startup", shownFromStartup);
    }

    public int getShownFromPaused() {
        return preferences.getInt("shown from paused");
    }

    public void setShownFromPaused(int shownFromPaused) {
        preferences.setInt("shown from paused", shownFromPaused);
    }

    public long getShownLastTime() {
        // Reads -1 before the first setShownLastTime call.
        return preferences.getLong("shown last time");
    }

    public void setShownLastTime(long shownLastTime) {
        preferences.setLong("shown last time", shownLastTime);
    }

}
