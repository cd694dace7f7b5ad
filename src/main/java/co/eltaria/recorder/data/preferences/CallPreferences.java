/*
 * Keeps the number, start date, state and type of the current call in shared preferences, so they
 * outlive the process. clear writes exactly the values the getters return for missing keys, so a
 * cleared holder reads like one never written.
 */
package co.eltaria.recorder.data.preferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CallPreferences {

    private final AppPreferences preferences;

    @Inject
    public CallPreferences(AppPreferences preferences) {
        this.preferences = preferences;
    }

    public void clear() {
        setCallNumber("");
        // -1 matches the getLong default, so a cleared start date cannot be told apart from one
        // never set.
        setCallStartDate(-1);
        setCallState(0);
        setCallType(0);
    }

    public void setCallState(int state) {
        // State and type both read 0 until written.
        preferences.setInt("call_state", state);
    }

    public int getCallState() {
        return preferences.getInt("call_state");
    }

    public void setCallStartDate(long startDate) {
        preferences.setLong("call_start_date", startDate);
    }

    public long getCallStartDate() {
        return preferences.getLong("call_start_date");
    }

    public void setCallNumber(String number) {
        preferences.setString("call_number", number);
    }

    public String getCallNumber() {
        return preferences.getString("call_number");
    }

    public int getCallType() {
        return preferences.getInt("call_type");
    }

    public void setCallType(int type) {
        preferences.setInt("call_type", type);
    }
}
