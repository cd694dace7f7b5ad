/*
 * Sends each tracked event to YandexMetrica as a plain named event without attributes, with one
 * fixed event name per method.
 */
package co.eltaria.recorder.data.analytics;

import com.yandex.metrica.YandexMetrica;

public class YandexAnalytics implements AnalyticsTracker {

    @Override
    public void trackIgnoreAdded() {
        YandexMetrica.reportEvent("added_to_ignore");
    }

    @Override
    public void trackRecordingEdited() {
        YandexMetrica.reportEvent("recording_edited");
    }

    @Override
    public void trackRecordingShared() {
        YandexMetrica.reportEvent("recording_shared");
    }

    @Override
    public void trackRecordingLimitPassed() {
        YandexMetrica.reportEvent("passed_recording_limit");
    }

}
