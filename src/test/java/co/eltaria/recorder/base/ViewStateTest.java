/*
 * Checks Moxy view-state replay on two real screens under Robolectric. The first test drives
 * MainActivity into selection mode, recreates it, and expects the mode to be reapplied while the
 * rate-us counter stays at one. The second runs the splash on a TestScheduler and detaches its
 * fragment while progress advances. It then expects the reattached view to show the presenter's
 * latest progress.
 */
package co.eltaria.recorder.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ProgressBar;

import co.eltaria.recorder.R;
import co.eltaria.recorder.data.preferences.AppPreferences;
import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.data.preferences.ShownPreferences;
import co.eltaria.recorder.data.support.PermissionChecker;
import co.eltaria.recorder.features.splash.SplashActivity;
import co.eltaria.recorder.main.presentation.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Presenters' view-state commands, through the screens' MvpDelegate and the app's binders: a view
 * re-created while its presenter lives on gets the latest state, but not a one-time command.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewStateTest {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void mainModeIsReappliedAfterRotationButRateUsIsNot() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionChecker.permissions);
        new RecordPreferences(new AppPreferences(app)).setFirstAppSettings(false);
        ShownPreferences rateUs = new ShownPreferences(new AppPreferences(app));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(1, rateUs.getShownFromStartup()); // showRateUs reached the view on first attach
        screen(main.get()).getView().findViewById(R.id.btn_delete).performClick(); // selection mode
        ShadowLooper.idleMainLooper();
        // btn_back is visible only outside mode 0, so its visibility shows that the mode switch
        // took effect.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.btn_back).getVisibility());

        main.recreate(); // a new activity, fragment and view; the presenter stays
        ShadowLooper.idleMainLooper();
        // The view is new, so a visible back button can only come from the presenter's stored mode
        // command being replayed.
        assertEquals(View.VISIBLE, screen(main.get()).getView().findViewById(R.id.btn_back).getVisibility());
        // Still 1: the recreated view did not get the one-time showRateUs again.
        assertEquals(1, rateUs.getShownFromStartup());
    }

    @Test
    public void splashProgressSentWhileTheViewIsGoneIsAppliedToItsNewView() {
        TestScheduler time = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        // Both computation and io are replaced here, so advancing time alone drives the progress,
        // with no real sleeps.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> time); // the progress subscribes on io
        FragmentActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        advance(time, 3);
        assertEquals(50, progress(splash)); // 3 s of the 6 s splash

        Fragment screen = screen(splash);
        // Detach destroys the fragment's view but keeps the fragment and its presenter; commitNow
        // applies the change at once.
        splash.getSupportFragmentManager().beginTransaction().detach(screen).commitNow();
        // One more second passes with no view attached, so progress reaches 4 of the 6 s, asserted
        // below as 67.
        advance(time, 1);
        splash.getSupportFragmentManager().beginTransaction().attach(screen).commitNow();
        assertEquals(67, progress(splash)); // the presenter's last command, not the bar's saved 50
    }

    private static void advance(TestScheduler time, int seconds) {
        // Advancing fires the timed work, and idling the main looper then runs whatever it posted
        // to the main thread.
        time.advanceTimeBy(seconds, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    private static Fragment screen(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Looks the bar up from the activity, so it finds whichever view the fragment currently has.
     */
    private static int progress(FragmentActivity activity) {
        return ((ProgressBar) activity.findViewById(R.id.loading)).getProgress();
    }
}
