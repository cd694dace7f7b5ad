/*
 * Drives the app the way a user would for the cloud tests. prepare() sets permissions, storage
 * state and the first-run flag. launchMain() and the screen helpers click through fragments on the
 * main looper. await() polls a condition while idling that looper, so background Rx work and the
 * UI updates it posts can both finish. db() opens the app's database file on a fresh single thread
 * and closes it afterwards; record(), findCall() and deleteAlsoFromCloud() use it to share that
 * file with the app.
 */
package co.eltaria.recorder.features.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.provider.CallLog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import co.eltaria.recorder.R;
import co.eltaria.recorder.data.db.AppDatabase;
import co.eltaria.recorder.data.preferences.AppPreferences;
import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.data.preferences.UserPreferences;
import co.eltaria.recorder.data.support.PermissionChecker;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.cloud.presentation.ui.CloudSettingsFragment;
import co.eltaria.recorder.features.cloud.sync.CloudSyncManager;
import co.eltaria.recorder.main.presentation.MainActivity;
import co.eltaria.recorder.main.repository.RecordRepository;
import co.eltaria.recorder.models.CallDb;
import co.eltaria.recorder.utils.StoragePaths;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The app as a user reaches its cloud screens, plus waiting for its background work. */
public final class CloudScreens {

    /**
     * Only static helpers; no instances.
     */
    private CloudScreens() {
    }

    /** A granted, mounted app; the cloud stand-ins keep their stores in its files dir. */
    public static Application prepare(boolean firstRun) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the app checks, so no permission prompt stands between launch
        // and the screens.
        shadowOf(app).grantPermissions(PermissionChecker.permissions);
        // Reported as mounted, so code that checks external storage state treats it as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // true makes the launch show CloudSetupFragment first, as the setup tests expect; false
        // goes straight to the main screen.
        new RecordPreferences(new AppPreferences(app)).setFirstAppSettings(firstRun);
        return app;
    }

    /** The Dropbox stand-in's store: the "server" side. */
    public static File dropboxStore() {
        // A fixed path under the files dir, so every call names the same directory.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "dropbox-standin");
    }

    public static FragmentActivity launchMain() {
        // setup() takes the activity through create, start and resume.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    public static Fragment screen(FragmentActivity activity) {
        idle();
        // Idling first lets pending fragment transactions commit, so the container holds the
        // current screen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** From the main screen's drawer to the cloud settings screen. */
    public static CloudSettingsFragment openCloudSettings(FragmentActivity main) throws Exception {
        // The main screen's btn_sync leads to the cloud settings.
        screen(main).getView().findViewById(R.id.btn_sync).performClick();
        // A ClassCastException here means another screen replaced the main one.
        CloudSettingsFragment settings = (CloudSettingsFragment) screen(main);
        // the provider row knows the current provider once the presenter's first state arrived
        await(() -> settings.getView().findViewById(R.id.subtext_cloud).getTag() != null);
        return settings;
    }

    /** Taps the provider row, then a provider (btn_none, btn_google or btn_dropbox) in the dialog. */
    public static void choose(Fragment screen, int providerButton) {
        // Opens the provider dialog as a child fragment of the screen.
        screen.getView().findViewById(R.id.btn_cloud).performClick();
        idle();
        List<Fragment> dialogs = screen.getChildFragmentManager().getFragments();
        // The newest child fragment is taken as the dialog; an empty list throws.
        dialogs.get(dialogs.size() - 1).getView().findViewById(providerButton).performClick();
        idle();
    }

    /** Chooses a provider (btn_google or btn_dropbox) on the cloud settings screen and waits for the first sync. */
    public static CloudSettingsFragment syncWith(int providerButton) throws Exception {
        // Each call launches a fresh main activity.
        CloudSettingsFragment settings = openCloudSettings(launchMain());
        choose(settings, providerButton);
        // Waits for status 3, which the tests pair with a finished sync.
        await(() -> status() == 3);
        return settings;
    }

    /** The main screen's delete of the recording of this number with "also from the cloud" checked. */
    public static void deleteAlsoFromCloud(String number) throws Exception {
        // Looked up first to get the row id; a missing row throws NullPointerException here.
        long id = findCall(number).getId();
        db(db -> {
            // true asks for the cloud copy to be deleted too; blockingAwait keeps the database
            // open until the delete completes.
            new RecordRepository(cloudSync(), db).delete(Collections.singletonList(id), true).blockingAwait();
            return null;
        });
    }

    /** The row and file downloaded for the +200 recording (40 s, outgoing) another device uploaded; it counts towards the quota. */
    public static CallDb assertDownloaded(File file) throws Exception {
        CallDb downloaded = findCall("+200");
        // Each value matches a property the other device uploaded; acr_type 2 equals
        // CallLog.Calls.OUTGOING_TYPE.
        assertEquals(40, downloaded.getDuration());
        assertEquals(CallLog.Calls.OUTGOING_TYPE, downloaded.getType());
        assertEquals(1600000000000L, downloaded.getDate());
        assertEquals("audio of +200", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        // The record limit equals the 40 s of the downloaded recording.
        assertEquals(40, new UserPreferences(new AppPreferences(RuntimeEnvironment.getApplication())).getRecordLimit());
        return downloaded;
    }

    public static CloudSyncManager cloudSync() {
        // The component's sync request listener is the CloudSyncManager, so the cast holds.
        return (CloudSyncManager) DataComponentHolder.getAppComponent().syncRequestListener();
    }

    public static int status() {
        // Takes the first value the status stream emits, blocking until there is one.
        return cloudSync().observeStatus().blockingFirst();
    }

    public static void idle() {
        // Advances the main looper's clock by 50 ms and runs whatever becomes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds (background Rx work finishes meanwhile). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // A 15 s wall-clock deadline; past it the assert fails with "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            // The real sleep gives background threads time, which idling the looper alone does
            // not.
            Thread.sleep(20);
        }
        // A last idle runs main-thread work posted just as the condition became true.
        idle();
    }

    /** The app's database file, opened off the main thread as the app does. */
    public static <T> T db(DbCall<T> call) throws Exception {
        // A new executor per call, shut down in finally, so no thread outlives the call; get()
        // rethrows a failure wrapped in ExecutionException.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(() -> {
                // The same file name DatabaseModule uses, so this opens the app's own data.
                AppDatabase db = AppDatabase.create(RuntimeEnvironment.getApplication(), "acr_data.db");
                try {
                    return call.run(db);
                } finally {
                    // Closed on every path, so the next call opens the file again and sees the
                    // committed writes.
                    db.close();
                }
            }).get();
        } finally {
            executor.shutdown();
        }
    }

    /** A finished recording: its file in the records folder and its row. */
    public static File record(String name, String number, int seconds) throws Exception {
        File file = new File(StoragePaths.getRecordsDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is "audio of " plus the number; the sync tests compare uploaded and
            // downloaded files against this text.
            out.write(("audio of " + number).getBytes("UTF-8"));
        }
        CallDb call = new CallDb();
        call.setNumber(number);
        call.setFilePath(file.getPath());
        call.setDuration(seconds);
        // The date follows the duration: 30 s gives 1500000000030, so recordings of different
        // lengths get different dates.
        call.setDate(1500000000000L + seconds);
        call.setType(CallLog.Calls.INCOMING_TYPE);
        db(db -> {
            // No id is set, so this inserts a new row.
            db.updateCall(call);
            return null;
        });
        return file;
    }

    public static CallDb findCall(String number) throws Exception {
        return db(db -> {
            // loadAll also returns rows whose file is gone, so a deleted recording's row can still
            // be found.
            for (CallDb call : db.loadAll().blockingGet()) {
                if (call.getNumber().equals(number)) return call;
            }
            // Returns the first match in load order, or null when none matches.
            return null;
        });
    }

    /**
     * Like a function over the database, but run may throw checked exceptions.
     */
    public interface DbCall<T> {
        T run(AppDatabase db) throws Exception;
    }
}
