package co.eltaria.recorder.features.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.eltaria.recorder.R;
import co.eltaria.recorder.data.db.AppDatabase;
import co.eltaria.recorder.data.preferences.AppPreferences;
import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.data.support.PermissionChecker;
import co.eltaria.recorder.features.info.presentation.ui.InfoFragment;
import co.eltaria.recorder.features.player.presentation.ui.PlayerFragment;
import co.eltaria.recorder.main.presentation.MainActivity;
import co.eltaria.recorder.main.presentation.ui.MainFragment;
import co.eltaria.recorder.models.CallDb;
import co.eltaria.recorder.utils.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * J12: a row of the main list opens the info screen of its number: contact, counts, recordings
 * under day headers, play and share; a row without a number leaves the info screen at once.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreenTest {
    private static final String NUMBER = "5550100";

    /** The contacts provider knows one name, for NUMBER. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (NUMBER.equals(uri.getLastPathSegment())) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    if (projection[i].equals(ContactsContract.PhoneLookup.DISPLAY_NAME)) row[i] = "Ada Lovelace";
                }
                cursor.addRow(row);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void rowInfoShowsNumberStatsAndRecordings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(PermissionChecker.permissions);
        new RecordPreferences(new AppPreferences(app)).setFirstAppSettings(false);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);

        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        long now = noon.getTimeInMillis(), day = 24 * 3600 * 1000L;
        AppDatabase db = AppDatabase.create(app, "acr_data.db");
        for (Object[] c : new Object[][]{{NUMBER, 1, now}, {NUMBER, 2, now - 1000}, {NUMBER, 2, now - day}, {"", 1, now + 1000}}) {
            File file = new File(StoragePaths.getRecordsDir(), c[2] + ".mp3");
            assertTrue(file.createNewFile());
            CallDb call = new CallDb();
            call.setNumber((String) c[0]);
            call.setType((Integer) c[1]);
            call.setDate((Long) c[2]);
            call.setDuration(65);
            call.setFilePath(file.getPath());
            Executors.newSingleThreadExecutor().submit(() -> db.updateCall(call)).get();
        }

        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The row without a number opens the info screen, which leaves at once.
        List<Fragment> opened = new ArrayList<>();
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override public void onFragmentStarted(FragmentManager fm, Fragment f) { opened.add(f); }
        }, false);
        clickRow(main, "");
        waitFor(() -> opened.stream().anyMatch(f -> f instanceof InfoFragment)
                && screen(main) instanceof MainFragment && main.getSupportFragmentManager().getBackStackEntryCount() == 0);

        clickRow(main, "Ada Lovelace");
        waitFor(() -> screen(main) instanceof InfoFragment && text(main, R.id.stat_value_all).equals("3"));
        assertEquals("Ada Lovelace", text(main, R.id.name));
        assertEquals(NUMBER, text(main, R.id.number));
        assertEquals("1", text(main, R.id.stat_value_incoming));
        assertEquals("2", text(main, R.id.stat_value_outgoing));

        RecyclerView list = main.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView header = row.findViewById(R.id.header);
            rows.add(header != null ? header.getText().toString() : ((TextView) row.findViewById(R.id.duration)).getText().toString());
        }
        assertEquals(Arrays.asList(app.getString(R.string.today), "01:05", "01:05", app.getString(R.string.yesterday), "01:05"), rows);

        list.getChildAt(1).findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("audio/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        list.getChildAt(1).findViewById(R.id.btn_play).performClick();
        waitFor(() -> screen(main) instanceof PlayerFragment);
    }

    private static void clickRow(AppCompatActivity main, String name) throws Exception {
        waitFor(() -> row(main, name) != null);
        row(main, name).performClick();
    }

    private static View row(AppCompatActivity main, String name) {
        RecyclerView list = main.findViewById(R.id.list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(R.id.name);
            if (view != null && view.getText().toString().equals(name)) return list.getChildAt(i);
        }
        return null;
    }

    private static String text(AppCompatActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static Fragment screen(AppCompatActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Lets the app's background work finish and runs what it posts to the main thread. */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
