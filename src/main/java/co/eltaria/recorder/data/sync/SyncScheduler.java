package co.eltaria.recorder.data.sync;

import android.content.Context;

import co.eltaria.recorder.di.DataComponentHolder;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import timber.log.Timber;

import org.joda.time.DateTime;

import java.util.concurrent.TimeUnit;

public class SyncScheduler {

    public static void init(Context context) {
        JobManager.create(context).addJobCreator(new SyncJobCreator(DataComponentHolder.getAppComponent().syncRequestListener()));
    }

    /**
     * Cancels the pending sync and schedules the next one depending on the current hour
     */
    public static void schedule() {
        cancel();

        DateTime now = DateTime.now();

        // An hour below 6 picks the 24-hour periodic request; any later hour picks the one-off in
        // the night window.
        if (isEarlyHour(now)) {
            schedulePeriodic();
        } else {
            scheduleNightly(now.getHourOfDay());
        }
    }

    /**
     * Schedules the sync once in 24 hours
     */
    private static void schedulePeriodic() {
        // The interval is 24 hours, 86,400,000 ms.
        new JobRequest.Builder("sync_update")
                .setPeriodic(TimeUnit.HOURS.toMillis(24))
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequirementsEnforced(true)
                .build().schedule();

        Timber.d("CLOUD/ SCHEDULE/ periodic");
    }

    /**
     * Schedules a single sync in the coming night, between midnight and 6 o'clock
     *
     * @param currentHour current hour of the day
     */
    private static void scheduleNightly(int currentHour) {
        // Hours left until midnight. For example, hour 20 gives 4, a window of 4 to 10 hours.
        int hoursToMidnight = 24 - currentHour;

        new JobRequest.Builder("sync_update")
                .setExecutionWindow(TimeUnit.HOURS.toMillis(hoursToMidnight), TimeUnit.HOURS.toMillis(hoursToMidnight + 6))
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequirementsEnforced(true)
                .build().schedule();

        Timber.d("CLOUD/ SCHEDULE/ to night %s %s", hoursToMidnight, hoursToMidnight + 6);
    }

    private static boolean isEarlyHour(DateTime time) {
        return time.getHourOfDay() < 6;
    }

    public static void cancel() {
        Timber.d("CLOUD/ SCHEDULE/ cancelled");

        // Must use the same tag as the requests so that it matches them.
        JobManager.instance().cancelAllForTag("sync_update");
    }

}
