/*
 * Shared Robolectric setup for the player and editor tests: put the app past first run, write a
 * recording file with its database row, make it playable in the shadow media player and open it
 * from the main list. The clock moves only through `click`, `idle` and `waitFor`, which idle the
 * main looper for fixed slices, and `playRow` pauses the Choreographer so animations follow that
 * clock. `mp3` builds real encoded audio, silence followed by a tone, so the editor has something
 * to decode. `record` must run after `prepare`, since the records folder needs mounted storage and
 * granted permissions.
 */
package co.eltaria.recorder.features.player;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.provider.CallLog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import co.eltaria.recorder.R;
import co.eltaria.recorder.data.db.AppDatabase;
import co.eltaria.recorder.data.preferences.AppPreferences;
import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.data.support.PermissionChecker;
import co.eltaria.recorder.main.presentation.MainActivity;
import co.eltaria.recorder.models.CallDb;
import co.eltaria.recorder.utils.StoragePaths;


import com.naman14.androidlame.AndroidLame;
import com.naman14.androidlame.LameBuilder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Recordings in the records folder and the way a user opens them: the main list's play button. */
public final class PlayerScreens {

    private PlayerScreens() {
    }

    /** A granted, mounted app past its first run. */
    public static Application prepare() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Marks storage as mounted so the records folder can be used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(PermissionChecker.permissions);
        new RecordPreferences(new AppPreferences(app)).setFirstAppSettings(false);
        return app;
    }

    /** A finished recording: its file, its row, and the length the platform's player reads from it. */
    public static File record(String name, String number, int seconds, byte[] audio) throws Exception {
        // The file goes straight into the app's records folder, which the main list reads.
        File file = new File(StoragePaths.getRecordsDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(audio);
        }
        // The shadow player only accepts paths with registered media info; this also sets the
        // length it reports.
        playable(file, seconds * 1000);
        CallDb call = new CallDb();
        call.setNumber(number);
        call.setType(CallLog.Calls.INCOMING_TYPE);
        call.setDate(System.currentTimeMillis());
        call.setDuration(seconds);
        call.setFilePath(file.getPath());
        // Runs the database write on its own thread, and `get` blocks until it is done and
        // rethrows any failure into the test.
        Executors.newSingleThreadExecutor().submit(() -> {
            // Opens the app's database by file name for this one write and closes it afterwards.
            AppDatabase db = AppDatabase.create(RuntimeEnvironment.getApplication(), "acr_data.db");
            db.updateCall(call);
            db.close();
        }).get();
        return file;
    }

    public static void playable(File file, int millis) {
        // A length in milliseconds and no preparation delay, so preparing completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    /** Mono MP3 as the app's recorder encodes it (AudioRecordMethod's encoder settings): silence, then a tone. */
    public static byte[] mp3(int sampleRate, int silentSeconds, int toneSeconds) {
        // For (16000, 5, 5): 160000 samples, with the tone starting at index 80000; the samples
        // before that stay zero.
        short[] pcm = new short[sampleRate * (silentSeconds + toneSeconds)];
        for (int i = sampleRate * silentSeconds; i < pcm.length; i++) {
            // A 440 Hz sine with amplitude 12000, well below the 16-bit limit of 32767.
            pcm[i] = (short) (12000 * Math.sin(2 * Math.PI * 440 * i / sampleRate));
        }
        AndroidLame lame = new LameBuilder().setInSampleRate(sampleRate).setOutChannels(1).setOutBitrate(32)
                .setOutSampleRate(sampleRate).build();
        // Room for every sample's worth of output plus fixed headroom; 160000 samples give 7200 +
        // 400000 = 407200 bytes.
        byte[] buffer = new byte[(int) (7200 + pcm.length * 2 * 1.25)];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Mono output, so the same samples go in as left and right; `encode` returns the count of
        // bytes written.
        out.write(buffer, 0, lame.encode(pcm, pcm, pcm.length, buffer));
        // `flush` writes the last buffered frames, which `encode` alone leaves out.
        out.write(buffer, 0, lame.flush(buffer));
        return out.toByteArray();
    }

    public static AppCompatActivity launchMain() {
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main screen's first posted work run before callers look for rows.
        idle();
        return main;
    }

    /**
     * Taps the play button of the list row showing name. From here on the clock moves only as the
     * test steps it (Robolectric's Choreographer would otherwise run animations ahead in time).
     */
    public static void playRow(AppCompatActivity main, String name) throws Exception {
        waitFor(() -> row(main, name) != null);
        ShadowChoreographer.setPaused(true);
        click(row(main, name), R.id.btn_play);
    }

    public static View row(AppCompatActivity main, String name) {
        RecyclerView list = main.findViewById(R.id.list);
        // Only laid-out rows are searched; a missing list or no matching row gives null, and the
        // first match wins.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView nameView = list.getChildAt(i).findViewById(R.id.name);
            if (nameView != null && nameView.getText().toString().equals(name)) return list.getChildAt(i);
        }
        return null;
    }

    public static Fragment screen(AppCompatActivity main) {
        // The screen shown is whichever fragment occupies the activity's container.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap, then a frame's time (the app's buttons take one tap per frame). */
    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs what the click posted, in 50 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Runs the main looper until the condition holds (background Rx work finishes meanwhile). */
    public static void waitFor(BooleanSupplier done) throws Exception {
        // At most 300 rounds of 20 ms sleep and 10 ms looper time, about 6 s of real time and 3 s
        // of looper time.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // When the condition still fails after the last round, the test fails here.
        assertTrue(done.getAsBoolean());
    }
}
