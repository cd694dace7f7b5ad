/*
 * Fans each analytics event out to every tracker in a list built once in the constructor. As a
 * singleton it shares one instance and one list, which holds only a YandexAnalytics tracker.
 */
package co.eltaria.recorder.data.analytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CompositeAnalytics implements AnalyticsTracker {

    private List<AnalyticsTracker> trackers;

    @Inject
    public CompositeAnalytics() {
        initTrackers();
    }

    /**
     * Adding another AnalyticsTracker to this list is enough for it to get every event, since each
     * track method loops over the whole list.
     */
    private void initTrackers() {
        trackers = new ArrayList<>();
        trackers.add(new YandexAnalytics());
    }

    @Override
    public void trackIgnoreAdded() {
        for (AnalyticsTracker tracker : trackers) {
            tracker.trackIgnoreAdded();
        }
    }

    @Override
    public void trackRecordingEdited() {
        for (AnalyticsTracker tracker : trackers) {
            tracker.trackRecordingEdited();
        }
    }

    @Override
    public void trackRecordingShared() {
        for (AnalyticsTracker tracker : trackers) {
            tracker.trackRecordingShared();
        }
    }

    @Override
    public void trackRecordingLimitPassed() {
        for (AnalyticsTracker tracker : trackers) {
            tracker.trackRecordingLimitPassed();
        }
    }

}
