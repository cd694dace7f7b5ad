/*
 * Splits a count of elapsed seconds into a RecordTime with millis, hours, minutes and seconds, and
 * logs each result.
 */
package co.eltaria.recorder.mapper;

import javax.inject.Inject;
import javax.inject.Singleton;

import co.eltaria.recorder.features.record.model.RecordTime;

import timber.log.Timber;

@Singleton
public class ElapsedTimeMapper {

    @Inject
    public ElapsedTimeMapper() {
    }

    /**
     * Example: 3725 gives hours 1, minutes 2, seconds 5 and millis 3725000. A null argument fails
     * when it is unboxed.
     */
    public RecordTime toRecordTime(Long seconds) {
        RecordTime time = new RecordTime();
        time.millis = seconds * 1000;

        time.hours = seconds / 3600;
        // minutes wrap at the hour only when there is an hour part
        if (time.hours > 0) {
            time.minutes = (seconds % 3600) / 60;
        } else {
            time.minutes = seconds / 60;
        }

        time.seconds = seconds % 60;
        Timber.d("Recorder/ Tick %s", time.toString());
        return  time;
    }
}
