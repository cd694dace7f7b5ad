/*
 * Tests call recording by sending phone-state and outgoing-call broadcasts to the app and then
 * handing each service start it asks for to an AudioRecordService that the test drives by hand. A
 * synthetic microphone feeds a sine tone at real-time speed, so a recording runs for real seconds
 * before it is stopped. Results are read back from the notification manager (id 100 while
 * recording, 105 once saved, 106 for missing permissions) and from the app's database. startNext()
 * must be called once for every start the app requests; it replaces the service after it stops
 * itself so that the next call gets a new instance.
 */
package co.eltaria.recorder.features.record.data;

import static co.eltaria.recorder.main.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import co.eltaria.recorder.R;
import co.eltaria.recorder.data.db.AppDatabase;
import co.eltaria.recorder.data.preferences.AppPreferences;
import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.data.support.PermissionChecker;
import co.eltaria.recorder.main.presentation.MainActivity;
import co.eltaria.recorder.models.CallDb;
import co.eltaria.recorder.utils.StoragePaths;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

/** Calls reach CallReceiver as broadcasts; AudioRecordService records them and saves them. */
@RunWith(RobolectricTestRunner.class)
public class RecordCallTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));
    /**
     * Writes the same preferences the app reads, so a test can turn a call direction or all
     * recording off before it sends the call broadcasts.
     */
    private final RecordPreferences settings = new RecordPreferences(new AppPreferences(app));
    /**
     * Replaced by newService() whenever the service stops itself, so it always points at the
     * instance the next start should reach.
     */
    private ServiceController<AudioRecordService> service;
    /**
     * Opened on first use in rows() and closed after each test.
     */
    private AppDatabase db;

    @Before
    public void phone() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The microphone: a 440 Hz tone, delivered in real time.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // The counter persists across reads, so the tone keeps its phase from one buffer to
            // the next.
            int sample;
            @Override public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                // Sample n is 8000 * sin(2π * 440 * n / 44100): a 440 Hz tone at 44100 samples per
                // second, with peaks of 8000 out of the 16-bit range.
                for (int i = 0; i < size; i++, sample++) buffer[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample / 44100.0));
                // Each read sleeps as long as its samples last, so 22050 samples take 500 ms and
                // the recorder's timer moves in real time.
                try { Thread.sleep(size * 1000L / 44100); } catch (InterruptedException ignored) {}
                return size;
            }
        });
        // Built before any test runs, so the binder is registered before the app can bind.
        newService();
    }

    @After
    public void silence() {
        ShadowAudioRecord.clearSource();
        if (db != null) db.close();
        // Undoes the scheduler handler set by the permissions test so it does not carry into later
        // tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void incomingCallIsRecordedToMp3() throws Exception {
        shadowOf(app).grantPermissions(PermissionChecker.permissions);
        call(TelephonyManager.EXTRA_STATE_RINGING, "+1 555 0100");
        call(TelephonyManager.EXTRA_STATE_OFFHOOK, "+1 555 0100");
        // A start with no action begins recording; the stop that follows carries an explicit
        // action.
        assertNull(startNext().getAction());
        // Waits until the recording notification's timer has moved past "00:00:00", so at least
        // one second has been recorded before the call ends.
        waitFor(() -> text(100) != null && !"00:00:00".equals(text(100)));
        call(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertEquals("tap.acr.recorder.STOP", startNext().getAction());

        CallDb row = savedRows().get(0);
        assertEquals("+1 555 0100", row.getNumber());
        assertEquals(CallLog.Calls.INCOMING_TYPE, row.getType());
        assertTrue(row.getDuration() >= 1);
        // The saved date must lie within the last minute, which shows that it is taken at the time
        // of the call.
        assertTrue(System.currentTimeMillis() - row.getDate() < 60000);
        File mp3 = new File(row.getFilePath());
        assertEquals(StoragePaths.getRecordsDir(), mp3.getParentFile());
        assertTrue(mp3.getName().endsWith(".mp3"));
        byte[] bytes = Files.readAllBytes(mp3.toPath());
        assertTrue(bytes.length > 1500); // at least one half-second read, at 32 kbps
        assertTrue((bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xE6) == 0xE2); // an MPEG layer III frame
        // After stopping, the saved notification 105 is present and the in-progress notification
        // 100 has been removed.
        assertEquals(app.getString(R.string.call_been_recorded), title(105));
        assertNull(notifications.getNotification(100));
    }

    @Test
    public void notificationStopEndsAndSavesTheRecordingAndItsTapOpensTheApp() throws Exception {
        shadowOf(app).grantPermissions(PermissionChecker.permissions);
        call(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        call(TelephonyManager.EXTRA_STATE_OFFHOOK, "5550100");
        startNext();
        waitFor(() -> text(100) != null && !"00:00:00".equals(text(100)));

        // The first action of the recording notification sends the same STOP start as the end of a
        // call.
        notifications.getNotification(100).actions[0].actionIntent.send();
        assertEquals("tap.acr.recorder.STOP", startNext().getAction());
        assertTrue(new File(savedRows().get(0).getFilePath()).exists());
        assertEquals(app.getString(R.string.call_been_recorded), title(105));
        assertNull(notifications.getNotification(100));

        notifications.getNotification(105).contentIntent.send();
        // Tapping the saved notification goes through the service with OPEN_APP, and the service
        // then starts MainActivity.
        assertEquals("tap.acr.recorder.OPEN_APP", startNext().getAction());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disabledDirectionOrSwitchedOffIsNotRecorded() throws Exception {
        shadowOf(app).grantPermissions(PermissionChecker.permissions);
        settings.setIncoming(false);
        call(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        call(TelephonyManager.EXTRA_STATE_OFFHOOK, "5550100");
        call(TelephonyManager.EXTRA_STATE_IDLE, null);
        // With incoming calls off, no recording start comes before the STOP that ends the call,
        // and since notification 105 never appears, nothing was saved.
        assertEquals("tap.acr.recorder.STOP", startNext().getAction());
        assertNull(notifications.getNotification(105));

        settings.setAll(false);
        // With every direction off, neither the outgoing-call broadcast nor the following states
        // start the service, not even with a STOP.
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "5550101"));
        call(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        call(TelephonyManager.EXTRA_STATE_IDLE, null);
        // The short sleep gives background work time to request a start before the queue is
        // checked for nothing.
        Thread.sleep(100);
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(rows().isEmpty());
    }

    @Test
    public void withoutPermissionsNothingIsRecordedAndANotificationAsksForThem() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler()); // busy threads lose no first call
        call(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        call(TelephonyManager.EXTRA_STATE_OFFHOOK, "5550100");
        // The permission check still reaches notification 106 even though computation work is held
        // back.
        waitFor(() -> notifications.getNotification(106) != null);
        assertEquals(app.getString(R.string.need_permissions_for_rec), title(106));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void mediaRecorderMethodRecordsOutgoingCallsTo3gp() throws Exception {
        shadowOf(app).grantPermissions(PermissionChecker.permissions);
        // Method 0 selects the MediaRecorder path, whose files end in .3gp.
        settings.setRecordMethod(0);
        String[] numbers = {"5550101", "5550102"};
        for (int i = 0; i < numbers.length; i++) {
            app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, numbers[i]));
            call(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
            assertNull(startNext().getAction());
            waitFor(() -> text(100) != null && !"00:00:00".equals(text(100)));
            call(TelephonyManager.EXTRA_STATE_IDLE, null);
            startNext();
            // Copied into a variable the lambda can capture, since the loop index keeps changing.
            int saved = i + 1;
            waitFor(() -> rows().size() == saved);
        }
        List<CallDb> rows = rows();
        // Rows come back in the order the calls were made.
        assertEquals("5550101", rows.get(0).getNumber());
        assertEquals("5550102", rows.get(1).getNumber());
        assertEquals(CallLog.Calls.OUTGOING_TYPE, rows.get(1).getType());
        assertEquals(StoragePaths.getRecordsDir(), new File(rows.get(1).getFilePath()).getParentFile());
        assertTrue(rows.get(1).getFilePath().endsWith(".3gp"));
    }

    private void newService() {
        // Creates the service and registers its binder, so that when the app binds to
        // AudioRecordService it gets this instance.
        service = Robolectric.buildService(AudioRecordService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioRecordService.class),
                service.get().onBind(new Intent(app, AudioRecordService.class)));
    }

    /** Hands the next start the app requested to the service, as the platform does; a stopped service is destroyed. */
    private Intent startNext() throws InterruptedException {
        Intent intent = take();
        if (intent.getAction() == null) take(); // Robolectric also lists the manager's bind as a start
        // The start is delivered with start id 1 each time because every instance sees just one
        // start before it is checked for stopping.
        service.withIntent(intent).startCommand(0, 1);
        // After stopSelf a real platform would destroy the service and build a new one for the
        // next start, so the test does the same.
        if (shadowOf(service.get()).isStoppedBySelf()) {
            service.destroy();
            newService();
        }
        return intent;
    }

    private Intent take() throws InterruptedException {
        // Polls every 10 ms, up to 2000 times (about 20 s), for the app's background work to queue
        // a start, then takes the next queued one.
        for (int i = 0; i < 2000 && shadowOf(app).peekNextStartedService() == null; i++) Thread.sleep(10);
        return shadowOf(app).getNextStartedService();
    }

    private void call(String state, String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // The receiver runs only when the main looper is idled, so each call state is handled
        // before the next one is sent.
        ShadowLooper.idleMainLooper();
    }

    private List<CallDb> savedRows() throws Exception {
        // Saving happens after the stop returns, so the rows are polled until the first one
        // appears.
        waitFor(() -> !rows().isEmpty());
        return rows();
    }

    private List<CallDb> rows() {
        // Opens the database by file name alongside the app.
        if (db == null) db = AppDatabase.create(app, "acr_data.db");
        return db.loadAll().blockingGet();
    }

    private String title(int id) {
        // String.valueOf turns a missing title into the text "null", so a wrong notification fails
        // an equality check rather than throwing.
        return String.valueOf(notifications.getNotification(id).extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private String text(int id) {
        Notification notification = notifications.getNotification(id);
        // Returns null while notification id is absent, which the waits above treat as not yet
        // recording.
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
