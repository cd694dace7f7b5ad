/*
 * Stores a user flag, a record limit and whether the limit-passed flag was set, all through
 * AppPreferences with its missing-key defaults.
 */
package co.eltaria.recorder.data.preferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holder that contains data about user in application
 */

@Singleton
public class UserPreferences {
    private final AppPreferences preferences;

    @Inject
    public UserPreferences(AppPreferences preferences) {
        this.preferences = preferences;
    }

    public void setSimpleUser(boolean simpleUser) {
        preferences.setBoolean("simple_user", simpleUser);
    }

    public boolean isSimpleUser() {
        // Reads true until setSimpleUser is called.
        return preferences.getBoolean("simple_user");
    }

    public int getRecordLimit() {
        // Reads 0 until setRecordLimit is called.
        return preferences.getInt("record_limit");
    }

    public void setRecordLimit(int recordLimit) {
        preferences.setInt("record_limit", recordLimit);
    }

    public boolean isLimitPassedTriggered() {
        // Also reads true before any write, so it stays true until setLimitPassedTriggered(false)
        // stores false.
        return preferences.getBoolean("limit passed triggered");
    }

    public void setLimitPassedTriggered(boolean limitPassedTriggered) {
        preferences.setBoolean("limit passed triggered", limitPassedTriggered);
    }
}
