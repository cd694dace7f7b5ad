/*
 * Runs the app's pending "sync_update" job the way the platform job service would, after Dropbox
 * was chosen and one recording added. It runs once with Wi-Fi off and once with it on. Joda's
 * DateTimeUtils fixes the clock at noon and restoreClock resets it afterwards, so the request
 * scheduled after the successful run can be checked against fixed offsets. CloudScreens supplies
 * the app, the sync status and the Dropbox store used to see whether the file arrived.
 */
package co.eltaria.recorder.data.sync;

import static co.eltaria.recorder.features.cloud.CloudScreens.await;
import static co.eltaria.recorder.features.cloud.CloudScreens.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import co.eltaria.recorder.R;
import co.eltaria.recorder.features.cloud.CloudScreens;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;

import java.io.File;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyncJobTest {

    /** The scheduled job syncs; with "Wi-Fi only" and the Wi-Fi radio off it is refused; by day the next runs at night. */
    @Test
    public void scheduledJobSyncsOnlyWhileWifiIsOn() throws Exception {
        // During the day the next sync is a one-off in the night window, 0 to 6 o'clock (SyncScheduler.schedule).
        DateTimeUtils.setCurrentMillisFixed(new DateTime().withHourOfDay(12).getMillis());
        // false: the launch goes straight to the main screen, without setup.
        Application app = CloudScreens.prepare(false);
        // syncWith waits for the first sync, which runs before c.mp3 exists, so c.mp3 is left for
        // the job.
        CloudScreens.syncWith(R.id.btn_dropbox);
        CloudScreens.record("c.mp3", "+300", 12);
        File uploaded = new File(CloudScreens.dropboxStore(), "files/acr/c.mp3");

        setWifi(app, false);
        runScheduledJob();
        // Status 2 is what the refused run leaves, and nothing reaches the store.
        await(() -> status() == 2);
        assertFalse(uploaded.exists());

        setWifi(app, true);
        // The same pending job again, now with Wi-Fi on.
        runScheduledJob();
        await(() -> status() == 3);
        assertTrue(uploaded.exists());
        // Besides the file arriving, the row is marked as synced to Dropbox.
        assertTrue(CloudScreens.findCall("+300").isSyncedDropbox());
        Set<JobRequest> next = JobManager.instance().getAllJobRequestsForTag("sync_update");
        assertEquals(1, next.size());
        // From 12:00, midnight is 12 h away and 06:00 is 18 h away, so the one-off window runs
        // from 12 h to 18 h after now.
        assertEquals(TimeUnit.HOURS.toMillis(12), next.iterator().next().getStartMs());
        assertEquals(TimeUnit.HOURS.toMillis(18), next.iterator().next().getEndMs());
    }

    @After
    public void restoreClock() {
        // The fixed clock is static Joda state; left set, later tests would see a frozen noon.
        DateTimeUtils.setCurrentMillisSystem();
    }

    private static void setWifi(Application app, boolean on) {
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(on);
        // The broadcast lets receivers registered for Wi-Fi state changes react, and idle() then
        // runs them on the main looper.
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        CloudScreens.idle();
    }

    /** What the platform job service does when the scheduler starts the pending "sync_update" job. */
    private static void runScheduledJob() {
        Set<JobRequest> requests = JobManager.instance().getAllJobRequestsForTag("sync_update");
        // Exactly one pending request, also on the second call, so a refused run leaves a job
        // scheduled.
        assertEquals(1, requests.size());
        // Common executes the request the way the service would, using a PlatformJobService set up
        // by Robolectric and the request's job id.
        JobProxy.Common common = new JobProxy.Common(Robolectric.setupService(PlatformJobService.class),
                new JobCat(SyncJobTest.class), requests.iterator().next().getJobId());
        JobRequest request = common.getPendingRequest(true, true);
        // Both runs must report SUCCESS, so the Wi-Fi refusal shows only in the status, not in the
        // job result.
        assertEquals(Job.Result.SUCCESS, common.executeJobRequest(request, null));
    }
}
