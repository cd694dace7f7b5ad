/*
 * Starts the app from its launcher intent under Robolectric and checks which screen MainActivity
 * ends on. The shared launch helper drives the splash with a TestScheduler for computation time
 * and polls until the splash starts its next activity. It then builds MainActivity from that
 * intent and returns the fragment shown in the container. One test grants every permission and
 * expects the main screen. The other withholds them, expects the permissions screen, answers
 * Dexter's permission request and then expects the main screen.
 */
package co.eltaria.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import java.util.concurrent.TimeUnit;

import co.eltaria.recorder.data.preferences.AppPreferences;
import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.data.support.PermissionChecker;
import co.eltaria.recorder.features.splash.SplashActivity;
import co.eltaria.recorder.main.presentation.MainActivity;
import co.eltaria.recorder.main.presentation.ui.MainFragment;
import com.karumi.dexter.DexterActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app from its launcher intent: the splash shows its progress, then MainActivity shows
 * the screen it reached. Also the README's start command (it prints that screen).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Replaces the computation scheduler during launch, so the splash's timed progress moves only
     * when the loop advances it.
     */
    private final TestScheduler time = new TestScheduler();
    /**
     * Kept from launch so the second test can click in and inspect the activity it built.
     */
    private AppCompatActivity main;

    @After
    public void resetRx() {
        // Removes the scheduler handler that launch installs, so later tests in the same JVM get
        // real schedulers.
        RxJavaPlugins.reset();
    }

    @Test
    public void launcherGoesThroughSplashToMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionChecker.permissions);
        // Both tests clear this setting before launching; only the permission grant differs
        // between them.
        new RecordPreferences(new AppPreferences(app)).setFirstAppSettings(false);
        assertEquals("MainFragment", launch(app));
    }

    @Test
    public void withoutPermissionsThePermissionsScreenAsksThenGoesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new RecordPreferences(new AppPreferences(app)).setFirstAppSettings(false);
        assertEquals("PermissionsFragment", launch(app));

        // The continue button starts Dexter's activity. Its intent is built here as a real
        // activity so that its permission request can be answered.
        main.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent ask = shadowOf(main).getNextStartedActivity();
        Activity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported granted.
        int[] granted = new int[request.requestedPermissions.length];
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainFragment);
    }

    /** Launches the app as the launcher does and returns the screen MainActivity shows. */
    private String launch(Application app) throws Exception {
        // Only the computation scheduler is replaced; io stays real, which is why the loop below
        // also sleeps.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        // The activity class is taken from the launcher intent itself, after the line above checks
        // that it is the splash.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class),
                launcher).setup().get();
        Intent next = null;
        // Each pass advances one simulated second after a 50 ms real sleep that gives the io
        // thread time to subscribe. It stops as soon as the splash starts an activity, with at
        // most 30 passes.
        for (int second = 0; next == null && second < 30; second++) { // the progress subscribes on io
            time.advanceTimeBy(1, TimeUnit.SECONDS);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash must finish itself when it hands over, rather than stay behind MainActivity.
        assertTrue(splash.isFinishing());
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling runs posted fragment transactions before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment screen = main.getSupportFragmentManager().findFragmentById(R.id.container);
        System.out.println("Started from the launcher; main screen shows " + screen.getClass().getName());
        return screen.getClass().getSimpleName();
    }
}
