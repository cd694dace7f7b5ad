/*
 * Test helpers that put a Robolectric application in the state of a user who granted permissions
 * and finished first-run settings. They write recordings the way the app stores them: a file in
 * the records folder and a row in the database named acr_data.db. They launch MainActivity and
 * read back what its list pages, title and buttons show. Tests call prepare, then record, then
 * launch, and only then query or click. idle and waitFor pump the main looper, so UI work the app
 * posts, including results of background loads, actually runs before assertions.
 */
package co.eltaria.recorder.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.eltaria.recorder.R;
import co.eltaria.recorder.data.db.AppDatabase;
import co.eltaria.recorder.data.db.CallStore;
import co.eltaria.recorder.data.preferences.AppPreferences;
import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.data.support.PermissionChecker;
import co.eltaria.recorder.main.presentation.MainActivity;
import co.eltaria.recorder.main.presentation.ui.MainFragment;
import co.eltaria.recorder.models.CallDb;
import co.eltaria.recorder.utils.StoragePaths;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The main screen as a user reaches it, with recordings saved as the recorder saves them. */
public final class MainScreen {

    private MainScreen() {
    }

    /** A granted app past its first run, storage mounted. */
    public static Application prepare() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission in PermissionChecker.permissions on the shadow application, so
        // the app's permission checks pass without a prompt.
        shadowOf(app).grantPermissions(PermissionChecker.permissions);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Writes the flag through the same preference classes the app reads, so the launched
        // activity sees the first-run settings as already done.
        new RecordPreferences(new AppPreferences(app)).setFirstAppSettings(false);
        return app;
    }

    /** A finished recording: its file in the records folder, its row saved on a background scheduler. */
    public static File record(String number, int type, long date, int seconds) throws Exception {
        return record(number, type, date, seconds, false);
    }

    /**
     * The inCloud flag only sets the row's synced-to-cloud mark; the file is written the same way
     * either way.
     */
    static File record(String number, int type, long date, int seconds, boolean inCloud) throws Exception {
        // The name is built from number and date, so two calls with the same pair overwrite one
        // file. For example, number "5550111" with date 42 gives "5550111-42.mp3".
        File file = new File(StoragePaths.getRecordsDir(), number + "-" + date + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a few bytes so the file exists with a nonzero length; nothing here reads them
            // as audio.
            out.write(new byte[]{1, 2, 3});
        }
        CallDb call = new CallDb();
        call.setNumber(number);
        call.setType(type);
        call.setDate(date);
        call.setDuration(seconds);
        call.setFilePath(file.getPath());
        call.setSyncedDropbox(inCloud);
        // Opens the database by name on every call, so each recording is stored through a fresh
        // handle.
        CallStore store = AppDatabase.create(RuntimeEnvironment.getApplication(), "acr_data.db");
        // Runs the write on the io scheduler and blocks until it completes, so the row is stored
        // before record returns. A failed write is rethrown here by blockingAwait.
        Completable.fromAction(() -> store.updateCall(call)).subscribeOn(Schedulers.io()).blockingAwait();
        return file;
    }

    public static AppCompatActivity launch() {
        // setup() drives the activity through create, start, postCreate, resume and visible.
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    static MainFragment mainFragment(AppCompatActivity main) {
        // Assumes the fragment in R.id.container is a MainFragment; any other fragment fails the
        // cast, and an absent one makes callers throw on null.
        return (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The list of page 0 (all), 1 (incoming) or 2 (outgoing), laid out to show its rows. */
    static RecyclerView page(AppCompatActivity main, int type) {
        // Pages are told apart by their "call_type" argument, not by their position in the
        // fragment manager.
        for (Fragment page : mainFragment(main).getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("call_type") == type) {
                RecyclerView list = page.getView().findViewById(R.id.list);
                // Measures and lays out the list at a fixed 1080 by 4000 pixels so the
                // RecyclerView creates child views. Only rows that fit in that height become
                // children, so callers never see later rows.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 4000);
                return list;
            }
        }
        // Asking for a type that no page carries fails the test.
        throw new AssertionError("no page " + type);
    }

    /** The names shown in the rows of a page, top to bottom. */
    static List<String> names(AppCompatActivity main, int type) {
        RecyclerView list = page(main, type);
        List<String> names = new ArrayList<>();
        // A list that is not VISIBLE, for example one hidden when empty, counts as having no rows.
        if (list.getVisibility() != View.VISIBLE) return names;
        // Walks laid-out children, so index i is the i-th row on screen, not an adapter position.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    static View row(AppCompatActivity main, int type, int index) {
        // index is a child index after page() lays the list out; past the last child getChildAt
        // gives null.
        return page(main, type).getChildAt(index);
    }

    static String text(AppCompatActivity main, int id) {
        return ((TextView) mainFragment(main).getView().findViewById(id)).getText().toString();
    }

    static void click(AppCompatActivity main, int id) {
        mainFragment(main).getView().findViewById(id).performClick();
        idle();
    }

    static void idle() {
        // Advances the main looper's clock by 50 ms and runs every task due within it, including
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds (the app's background work goes on meanwhile). */
    public static void waitFor(BooleanSupplier done) throws Exception {
        // At most 500 rounds of a 20 ms real sleep, which lets background threads progress,
        // followed by 50 ms of looper time. That is roughly ten seconds of wall time before giving
        // up.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Checks once more after the loop, so a condition that never held fails here instead of
        // passing silently.
        assertTrue(done.getAsBoolean());
    }
}
