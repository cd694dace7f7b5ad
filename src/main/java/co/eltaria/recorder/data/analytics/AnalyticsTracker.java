/*
 * Contract for reporting four app usage events, each a call with no arguments.
 */
package co.eltaria.recorder.data.analytics;

public interface AnalyticsTracker {

    void trackIgnoreAdded();

    void trackRecordingEdited();

    void trackRecordingShared();

    void trackRecordingLimitPassed();

}
