/*
 * Runs one long scenario through real screens under Robolectric: the splash, the ignore list,
 * cloud settings, the player, and a recorded outgoing call. Ad requests are counted from AppBid
 * log lines that start with "load". Each screen left with back must add exactly one request and
 * return to MainFragment. Analytics are read from YandexMetrica's reported events, which must end
 * as exactly three names in order. Helpers such as prepare, record, click, screen, playRow and
 * waitFor come from the PlayerScreens static import.
 */
package co.eltaria.recorder.data.ads;

import static co.eltaria.recorder.features.player.PlayerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import co.eltaria.recorder.R;
import co.eltaria.recorder.data.preferences.AppPreferences;
import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.data.preferences.UserPreferences;
import co.eltaria.recorder.features.cloud.presentation.ui.CloudSettingsFragment;
import co.eltaria.recorder.features.ignore.presentation.ui.IgnoreFragment;
import co.eltaria.recorder.features.player.presentation.ui.PlayerFragment;
import co.eltaria.recorder.features.record.data.AudioRecordService;
import co.eltaria.recorder.features.splash.SplashActivity;
import co.eltaria.recorder.main.presentation.MainActivity;
import co.eltaria.recorder.main.presentation.ui.MainFragment;

import com.yandex.metrica.YandexMetrica;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

/**
 * The splash and leaving the ignore, cloud settings and player screens ask InterstitialAds
 * (AppBid) for an ad and, with none loaded, go on at once; the app's analytics events reach
 * Yandex. (recording_edited is sent by the editor's save: EditorTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class AdsAndAnalyticsTest {

    /** A contact as the picker hands it back. */
    static class Picked implements com.onegravity.contactpicker.contact.Contact {
        /**
         * Index 0 gives the number and every other index null, so the contact has exactly one
         * phone.
         */
        @Override public String getPhone(int index) {
            return index == 0 ? "5550177" : null;
        }
    }

    @Test
    public void screensLeaveAtOnceWithoutAnAdAndEventsAreReported() throws Exception {
        Application app = prepare();
        // One recording for 5550104, so the player step below has a row to open.
        record("call_4.mp3", "5550104", 30, new byte[64]);

        // The splash asks for an ad, then goes on to the main screen when its progress ends.
        TestScheduler time = new TestScheduler();
        // Only computation time is replaced here; io stays real, hence the short sleeps in the
        // loop.
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(adRequests() > 0);
        Intent next = null;
        // At most 100 passes, each a 20 ms real sleep plus one simulated second, stopping as soon
        // as the splash starts an activity.
        for (int i = 0; i < 100 && next == null; i++) { // the progress starts on a background thread
            Thread.sleep(20);
            time.advanceTimeBy(1, TimeUnit.SECONDS);
            idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        // Reset right after the splash, so the rest of the scenario runs on real schedulers.
        RxJavaPlugins.reset();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();

        // Ignore list: a picked contact is added (event), then back leaves at once.
        click(main.getWindow().getDecorView(), R.id.btn_ignore);
        click(screen(main).getView(), R.id.btn_add);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // Answers the pick request with RESULT_OK and one Picked contact under the
        // RESULT_CONTACT_DATA extra.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("RESULT_CONTACT_DATA", new ArrayList<>(Arrays.asList(new Picked()))));
        // waitFor polls until the event shows up before back is pressed.
        waitFor(() -> YandexMetrica.getReportedEvents().contains("added_to_ignore"));
        leave(main, IgnoreFragment.class);

        click(main.getWindow().getDecorView(), R.id.btn_sync);
        leave(main, CloudSettingsFragment.class);

        // Player: share (event), then back.
        playRow(main, "5550104");
        click(screen(main).getView(), R.id.btn_share);
        leave(main, PlayerFragment.class);

        // A recorded call that takes the free use past 15 hours.
        new UserPreferences(new AppPreferences(app)).setRecordLimit(15 * 3600 - 1);
        new RecordPreferences(new AppPreferences(app)).setRecordMethod(0);
        ServiceController<AudioRecordService> service = Robolectric.buildService(AudioRecordService.class).create();
        // Binding to the service returns this controller's own binder, so the app talks to the
        // instance the test drives.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioRecordService.class), service.get().onBind(null));
        // The outgoing-call broadcast carries the number, and the phone state changes follow. Each
        // state change queues a service start, which the test feeds to the controller by hand.
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "5550105"));
        phone(app, TelephonyManager.EXTRA_STATE_OFFHOOK);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        // Real time passes between OFFHOOK and IDLE, so the recording lasts longer than the one
        // second left.
        Thread.sleep(2500);
        phone(app, TelephonyManager.EXTRA_STATE_IDLE);
        // Delivers the start queued by IDLE, then destroys the service; the limit event is then
        // awaited.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2).destroy();
        waitFor(() -> YandexMetrica.getReportedEvents().contains("passed_recording_limit"));

        // Exact list and order: each expected event appears once and no other event was reported.
        assertEquals(Arrays.asList("added_to_ignore", "recording_shared", "passed_recording_limit"),
                YandexMetrica.getReportedEvents());
    }

    /** The screen is showing; the back key asks for an ad and the main screen shows within a frame. */
    private static void leave(AppCompatActivity main, Class<? extends Fragment> shown) {
        // Confirms the expected screen is showing before back, so a step that failed to open it is
        // caught here.
        assertTrue(shown.isInstance(screen(main)));
        int asked = adRequests();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(screen(main) instanceof MainFragment);
        // Exactly one new load request per back press.
        assertEquals(asked + 1, adRequests());
    }

    private static int adRequests() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppBid")) {
            // Counts every matching line logged so far in the test, so callers compare values
            // taken before and after.
            if (item.msg.startsWith("load")) count++;
        }
        return count;
    }

    private static void phone(Application app, String state) {
        // Each state change goes out as a broadcast, and the looper is idled so receivers run
        // before the next step.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        idle();
    }
}
