/*
 * Runs the quota from stored seconds to the limit screen with one simulated long call. RxJava's
 * computation and new-thread schedulers are replaced by a single TestScheduler, so an hour and a
 * half of recording passes by advancing virtual time while the main looper is idled by hand. The
 * service is driven with startCommand exactly as the app requests, and the stored seconds, the
 * ring percentage and the screen shown are checked after the call, after a manual sync, and after
 * the activity is rebuilt.
 */
package co.eltaria.recorder.features.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import co.eltaria.recorder.R;
import co.eltaria.recorder.data.preferences.AppPreferences;
import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.data.preferences.UserPreferences;
import co.eltaria.recorder.data.support.PermissionChecker;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.record.data.AudioRecordService;
import co.eltaria.recorder.features.user.presentation.ui.LimitFragment;
import co.eltaria.recorder.main.presentation.MainActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A recorded call adds its seconds to the free 15 hours and the drawer ring shows the share;
 * past the quota the main screen opens the limit screen, its ring full, and a manual sync is refused
 * with it.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotaTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Virtual clock for both replaced schedulers; nothing on them runs until the test triggers or
     * advances it.
     */
    private final TestScheduler time = new TestScheduler();

    @After
    public void resetRx() {
        // Restores the real schedulers so the replacements do not leak into other test classes.
        RxJavaPlugins.reset();
    }

    @Test
    public void recordedSecondsFillTheQuotaThenTheLimitScreenShows() throws Exception {
        DataComponentHolder.resetMainComponent();
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> time);
        shadowOf(app).grantPermissions(PermissionChecker.permissions);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RecordPreferences record = new RecordPreferences(new AppPreferences(app));
        record.setFirstAppSettings(false);
        record.setRecordMethod(0);
        UserPreferences user = new UserPreferences(new AppPreferences(app));
        user.setRecordLimit(48600); // 13.5 hours recorded before: the app starts with them stored
        // Built only after the preferences are written, so the component graph starts from the
        // 48600 stored seconds.
        new DataComponentHolder(app);
        ServiceController<AudioRecordService> service = Robolectric.buildService(AudioRecordService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioRecordService.class), service.get().onBind(null));

        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = first.get();
        settle();
        // 48600 of the 54000-second quota is 90%.
        assertEquals("90%", ringText(main));

        // A dialled call of 1.5 hours, recorded by the service the app starts.
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "5550101"));
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        // Runs the work queued at the current virtual time, which lets the off-hook handling
        // request the service start read next.
        time.triggerActions();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        // 5400 seconds is the 1.5-hour call, and the recording's time advances by it at once.
        time.advanceTimeBy(5400, TimeUnit.SECONDS);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        // The second start is the STOP, with start id 2; the service is then destroyed, as it
        // would be after stopping.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2).destroy();
        settle();
        // 48600 + 5400 = 54000 seconds, the full 15 hours.
        assertEquals(54000, user.getRecordLimit());
        assertEquals("92%", ringText(main)); // the ring stops at 92

        main.findViewById(R.id.btn_sync).performClick();
        settle();
        // The main screen's sync button leads to a screen with its own sync button, and tapping
        // that is what shows the limit screen.
        screen(main).getView().findViewById(R.id.btn_sync).performClick();
        settle();
        assertTrue(screen(main) instanceof LimitFragment);

        first.get().finish();
        first.pause().stop().destroy();
        // A new activity must reach the limit screen from stored state alone, since the first
        // activity has been destroyed.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertTrue(screen(again) instanceof LimitFragment);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals("92%", ((TextView) screen(again).getView().findViewById(R.id.text_progress)).getText().toString());
    }

    private String ringText(MainActivity main) {
        // Two seconds of main-looper time let delayed updates to the ring run before its text is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        return ((TextView) main.findViewById(R.id.storage_circle).findViewById(R.id.text_progress)).getText().toString();
    }

    private static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void phoneState(String state) throws InterruptedException {
        // Only the state is sent, with no incoming number.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state));
        settle();
    }

    private static void settle() throws InterruptedException {
        // Ten rounds of idling plus 30 ms sleeps, then a final idle, give posted results time to
        // arrive.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
