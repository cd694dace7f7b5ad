/*
 * Runs before the real RecorderApp startup in every test. The resets come first because
 * super.onCreate builds from whatever static state it finds.
 */
package co.eltaria.recorder;

import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.record.data.RecordingCounter;
import com.evernote.android.job.JobManager;
import android.support.v4.content.FileProvider;
import butterknife.internal.DebouncingOnClickListener;
import com.anjlab.android.iab.v3.c_2;
import com.yandex.metrica.YandexMetrica;
import timber.log.Timber;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app as each test starts it (robolectric.properties). A process builds its graph once, but
 * all tests share one JVM: the screen components, the log tree, android-job's JobManager, the FileProvider's
 * roots (each test has its own storage dir), ButterKnife's tap gate, the count of
 * screens in front (activities a test leaves resumed) and stand-in records
 * left in static fields by an earlier test are cleared before the app starts as usual.
 */
public class TestRecorderApp extends RecorderApp {

    @Override
    public void onCreate() {
        // Dropping each component makes the next lookup in DataComponentHolder build a fresh one
        // instead of returning the previous test's.
        DataComponentHolder.resetMainComponent();
        DataComponentHolder.resetEditorComponent();
        DataComponentHolder.resetCloudComponent();
        DataComponentHolder.resetPlayerComponent();
        DataComponentHolder.resetSettingsComponent();
        DataComponentHolder.resetSplashComponent();
        DataComponentHolder.resetIgnoreComponent();
        DataComponentHolder.resetPermissionsComponent();
        DataComponentHolder.resetUserComponent();
        DataComponentHolder.resetInfoComponent();
        // Removes the log trees planted by earlier runs, so each log line is not written once per
        // leftover tree.
        Timber.uprootAll();
        c_2.resetForTest();
        YandexMetrica.clearReportedEvents();
        try {
            // These are private static fields, reached through setAccessible. Setting the instance
            // to null means JobManager holds none when super.onCreate runs.
            Field jobManager = JobManager.class.getDeclaredField("instance");
            jobManager.setAccessible(true);
            jobManager.set(null, null);
            Field fileRoots = FileProvider.class.getDeclaredField("sCache");
            fileRoots.setAccessible(true);
            ((Map<?, ?>) fileRoots.get(null)).clear();
            // ButterKnife turns this gate off on a tap and back on in a posted runnable. A test
            // ending between the two would otherwise block every later click.
            Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
            taps.setAccessible(true);
            taps.set(null, true);
            // Reset to 0 so this test starts counting from nothing, whatever activities an earlier
            // test left resumed.
            Field inFront = RecordingCounter.class.getDeclaredField("activeCount");
            inFront.setAccessible(true);
            inFront.set(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
