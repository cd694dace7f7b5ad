/*
 * Robolectric tests that drive MainActivity end to end through the MainScreen helpers. Each test
 * prepares the app, stores recordings, launches, and waits with waitFor until the asynchronously
 * loaded list shows the expected rows. It then asserts on rows, headers, dialogs, toasts, started
 * intents or stored preferences. A fake contacts provider registered under
 * ContactsContract.AUTHORITY resolves only ADA, so that row shows a name and photo while other
 * rows show their number. The test that replaces RxJava's computation scheduler restores it in a
 * finally block.
 */
package co.eltaria.recorder.main;

import static co.eltaria.recorder.main.MainScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import co.eltaria.recorder.R;
import co.eltaria.recorder.data.db.AppDatabase;
import co.eltaria.recorder.data.preferences.AppPreferences;
import co.eltaria.recorder.data.preferences.CloudPreferences;
import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.main.presentation.MainActivity;
import co.eltaria.recorder.models.CallDb;
import com.l4digital.fastscroll.FastScroller;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's jobs, from the launcher's MainActivity with recordings saved by the recorder. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The only number the fake contacts provider resolves; every other number comes back unknown.
     */
    public static final String ADA = "5550100";

    /** The contacts provider knows ADA, with a photo. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * A path ending in "/photo" gets one row holding a PNG. A path whose last segment is ADA
         * gets one row with id 7 and the name. Anything else gets an empty cursor, which the app
         * sees as an unknown contact.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the caller's projection, so whatever the app asks for is present, if
            // unset.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Tested before the number so a photo path never falls through to the contact branch.
            if (uri.getPath().endsWith("/photo")) {
                Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.PNG, 100, png);
                cursor.addRow(new Object[]{png.toByteArray()});
            } else if (ADA.equals(uri.getLastPathSegment())) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    // Only the id and display name are filled; any other projected column stays
                    // null.
                    if (projection[i].equals(ContactsContract.Data._ID)) row[i] = 7L;
                    if (projection[i].equals(ContactsContract.Data.DISPLAY_NAME)) row[i] = "Ada Lovelace";
                }
                cursor.addRow(row);
            }
            return cursor;
        }
        /**
         * The provider is read-only: writes and type lookups do nothing and report no result.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    static long at(LocalDate day, int hour) {
        // Every recording is stamped at minute 05 of the given hour in the default zone; for
        // example, hour 9 becomes 09:05, which the time assertion checks.
        return day.atTime(hour, 5).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Three tabs, day headers, contact names and photos, durations, fast-scroll text. */
    @Test
    public void browseRecordingsInThreeTabs() throws Exception {
        Application app = prepare();
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        LocalDate today = LocalDate.now();
        // The hours and days give a newest-first order: today 10, today 9, yesterday 10, then a
        // fixed past day.
        record(ADA, CallLog.Calls.INCOMING_TYPE, at(today, 10), 65);
        record("5550111", CallLog.Calls.OUTGOING_TYPE, at(today, 9), 3725);
        record("5550122", CallLog.Calls.INCOMING_TYPE, at(today.minusDays(1), 10), 5);
        // A fixed day far enough back that its header shows a full date instead of "today" or
        // "yesterday".
        record("5550133", CallLog.Calls.OUTGOING_TYPE, at(LocalDate.of(2020, 12, 15), 10), 0);
        // This recording's file is deleted right away, and only four rows are expected, so a row
        // whose file is missing must not be listed.
        record("5550144", CallLog.Calls.INCOMING_TYPE, at(today, 11), 1).delete();

        AppCompatActivity main = launch();
        waitFor(() -> names(main, 0).size() == 4);
        // Row order is newest first; only ADA is shown by name, and the others show their numbers.
        assertEquals(Arrays.asList("Ada Lovelace", "5550111", "5550122", "5550133"), names(main, 0));
        assertEquals(Arrays.asList("Ada Lovelace", "5550122"), names(main, 1));
        assertEquals(Arrays.asList("5550111", "5550133"), names(main, 2));

        RecyclerView all = page(main, 0);
        // Durations are minutes:seconds with no hour field. For example, 65 s gives 01:05 and 3725
        // s gives 62 minutes and 5 seconds, "62:05".
        String[] durations = {"01:05", "62:05", "00:05", "00:00"};
        String[] days = {app.getString(R.string.today), app.getString(R.string.today),
                app.getString(R.string.yesterday), "December 15, 2020"};
        // The sticky day headers are the list's first item decoration; the same labels must come
        // from the adapter's fast-scroll section text.
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) all.getItemDecorationAt(0);
        for (int i = 0; i < 4; i++) {
            assertEquals(durations[i], ((TextView) all.getChildAt(i).findViewById(R.id.duration)).getText().toString());
            assertEquals(days[i], ((TextView) headers.getHeaderView(all, i)).getText().toString());
            assertEquals(days[i], ((FastScroller.SectionIndexer) all.getAdapter()).getSectionText(i));
        }
        // Rows on the same day share one header view instance, while a new day gets another.
        assertSame(headers.getHeaderView(all, 0), headers.getHeaderView(all, 1));
        assertNotSame(headers.getHeaderView(all, 1), headers.getHeaderView(all, 2));
        // Row 1 was stored at hour 9, so it shows 09:05 in 24-hour form.
        assertEquals("09:05", ((TextView) all.getChildAt(1).findViewById(R.id.time)).getText().toString());
        ImageView photo = all.getChildAt(0).findViewById(R.id.photo);
        // Width 8 matches the bitmap the fake provider encodes, proving the photo came from the
        // contact.
        assertEquals(8, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        ViewGroup pageView = (ViewGroup) all.getParent();
        boolean fastScroll = false;
        // The fast scroller is a sibling of the list inside the page's view, not a child of the
        // list.
        for (int i = 0; i < pageView.getChildCount(); i++) fastScroll |= pageView.getChildAt(i) instanceof FastScroller;
        assertTrue(fastScroll);
    }

    /** The search button opens the search field; its text filters every page by name, also when typed before the list has loaded; back leaves it. */
    @Test
    public void searchByName() throws Exception {
        prepare();
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        long now = System.currentTimeMillis();
        record(ADA, CallLog.Calls.INCOMING_TYPE, now, 1);
        record("5550111", CallLog.Calls.OUTGOING_TYPE, now - 1000, 1);
        record("5550122", CallLog.Calls.OUTGOING_TYPE, now - 2000, 1);
        // The list loads on the computation scheduler; it waits there until the first search is typed.
        CountDownLatch typed = new CountDownLatch(1);
        // One thread only: its first task blocks on the latch, so every computation-scheduler task
        // queued after it waits until the search is typed.
        ExecutorService computation = Executors.newSingleThreadExecutor();
        computation.execute(() -> { try { typed.await(); } catch (InterruptedException e) { } });
        // Routes all of RxJava's computation scheduling to that executor for the rest of the test.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.from(computation));
        try {
            AppCompatActivity main = launch();
            click(main, R.id.btn_search);
            EditText search = mainFragment(main).getView().findViewById(R.id.search_view);
            assertEquals(View.VISIBLE, search.getVisibility());
            // Upper-case "LOVE" must match "Ada Lovelace", so the filter ignores case and matches
            // the shown name.
            search.setText("LOVE");
            // Releases the blocked thread only after the text is set, so the list loads with a
            // filter already in place.
            typed.countDown();
            waitFor(() -> names(main, 0).equals(Arrays.asList("Ada Lovelace")));
            assertEquals(Arrays.asList("Ada Lovelace"), names(main, 1));
            // ADA's call is incoming, so the outgoing page has nothing left under this filter.
            assertEquals(Arrays.asList(), names(main, 2));
            // "0122" matches the number shown as the name of an unknown contact.
            search.setText("0122");
            waitFor(() -> names(main, 2).equals(Arrays.asList("5550122")));

            click(main, R.id.btn_back);
            // After back, the outgoing page shows both outgoing calls again.
            waitFor(() -> names(main, 2).size() == 2);
            assertEquals(View.GONE, search.getVisibility());
            assertEquals(3, names(main, 0).size());
        } finally {
            // Restores the default schedulers and frees the executor even when an assertion fails,
            // so later tests are unaffected.
            RxJavaPlugins.reset();
            computation.shutdown();
        }
    }

    /** Long press selects, a tap adds, select all takes the page; delete removes rows and files, also from the cloud. */
    @Test
    public void selectAndDeleteRecordings() throws Exception {
        Application app = prepare();
        // With a cloud storage type set, the delete dialog for a selection containing a synced
        // recording shows a list; the dialog for a selection without one does not.
        new CloudPreferences(new AppPreferences(app)).setCloudStorageType(2);
        long now = System.currentTimeMillis();
        // Only this recording is marked as synced to the cloud.
        File synced = record("5550100", CallLog.Calls.INCOMING_TYPE, now, 1, true);
        File second = record("5550111", CallLog.Calls.OUTGOING_TYPE, now - 1000, 1, false);
        File third = record("5550122", CallLog.Calls.INCOMING_TYPE, now - 2000, 1, false);
        File fourth = record("5550133", CallLog.Calls.OUTGOING_TYPE, now - 3000, 1, false);
        AppCompatActivity main = launch();
        waitFor(() -> names(main, 0).size() == 4);

        // A long press on row 1 (5550111) starts selection; the title then shows the count of
        // selected rows.
        row(main, 0, 1).performLongClick();
        waitFor(() -> text(main, R.id.title).equals("1"));
        assertEquals(View.VISIBLE, mainFragment(main).getView().findViewById(R.id.btn_select_all).getVisibility());
        // While selecting, a plain tap adds row 2 (5550122) instead of opening it.
        row(main, 0, 2).performClick();
        waitFor(() -> text(main, R.id.title).equals("2"));
        // Selected and unselected rows differ only by the drawable resource their background was
        // created from.
        assertEquals(R.drawable.background_call_selected, shadowOf(row(main, 0, 2).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.background_call, shadowOf(row(main, 0, 0).getBackground()).getCreatedFromResId());
        click(main, R.id.btn_delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // No synced recording is selected, so the confirm dialog has no list.
        assertNull(dialog.getListView());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The two selected rows go, leaving the first and last in newest-first order.
        waitFor(() -> names(main, 0).equals(Arrays.asList("5550100", "5550133")));
        assertFalse(second.exists() || third.exists());
        assertEquals(app.getString(R.string.records_deleted), ShadowToast.getTextOfLatestToast());
        // Deleting ends selection, so the title goes back from a count to the app name.
        assertEquals(app.getString(R.string.app_name), text(main, R.id.title));

        // Row 1 is now 5550133; select all then takes both remaining rows, including the synced
        // one.
        row(main, 0, 1).performLongClick();
        click(main, R.id.btn_select_all);
        waitFor(() -> text(main, R.id.title).equals("2"));
        click(main, R.id.btn_delete);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Ticks the first entry of the dialog's list before confirming.
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> names(main, 0).isEmpty());
        assertFalse(synced.exists() || fourth.exists());
        // Reads the stored rows on another thread and waits for them.
        for (CallDb row : Executors.newSingleThreadExecutor().submit(() ->
                AppDatabase.create(app, "acr_data.db").loadAll().blockingGet()).get()) {
            // Only the two rows deleted after ticking the list item may be marked for cloud
            // deletion; rows from the first round, if still stored, must not be. The number is the
            // assertion message, so a failure names the row.
            assertEquals(row.getNumber(), row.getNumber().equals("5550100") || row.getNumber().equals("5550133"), row.isDeleteFromCloud());
        }
    }

    /**
     * Selection follows the shown tab: select all takes only that page's rows; back clears the
     * selection, and inside a search it returns to the search.
     */
    @Test
    public void selectionFollowsTabAndSearch() throws Exception {
        Application app = prepare();
        long now = System.currentTimeMillis();
        record("5550100", CallLog.Calls.INCOMING_TYPE, now, 1);
        record("5550111", CallLog.Calls.OUTGOING_TYPE, now - 1000, 1);
        record("5550122", CallLog.Calls.INCOMING_TYPE, now - 2000, 1);
        AppCompatActivity main = launch();
        waitFor(() -> names(main, 0).size() == 3);
        TabLayout tabs = mainFragment(main).getView().findViewById(R.id.tabs);
        // Tab 1 is the incoming page, labelled in English under Robolectric's default locale.
        assertEquals("Incoming", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        idle();

        // On the incoming page, row 0 is 5550100; select all then counts 2, not the 3 recordings
        // on the first page.
        row(main, 1, 0).performLongClick();
        click(main, R.id.btn_select_all);
        waitFor(() -> text(main, R.id.title).equals("2"));
        assertEquals(R.drawable.background_call_selected, shadowOf(row(main, 1, 1).getBackground()).getCreatedFromResId());
        // Back while selecting clears the selection and restores the title.
        main.onBackPressed();
        waitFor(() -> text(main, R.id.title).equals(app.getString(R.string.app_name)));

        // With search open, a long press still starts selection. Back then clears only the
        // selection: the search field stays visible and the activity is not finishing.
        click(main, R.id.btn_search);
        row(main, 1, 0).performLongClick();
        waitFor(() -> text(main, R.id.title).equals("1"));
        main.onBackPressed();
        waitFor(() -> text(main, R.id.title).equals(app.getString(R.string.app_name)));
        assertEquals(View.VISIBLE, mainFragment(main).getView().findViewById(R.id.search_view).getVisibility());
        assertFalse(main.isFinishing());
    }

    /** The switch shows and writes the record-all setting. */
    @Test
    public void autoRecordSwitch() throws Exception {
        Application app = prepare();
        RecordPreferences preferences = new RecordPreferences(new AppPreferences(app));
        preferences.setAll(false);
        AppCompatActivity main = launch();
        CompoundButton toggle = mainFragment(main).getView().findViewById(R.id.btn_switch_acr);
        // The switch starts from the stored value written before launch.
        assertFalse(toggle.isChecked());
        // Each click writes the setting immediately, which a separately created RecordPreferences
        // reads back.
        toggle.performClick();
        assertTrue(preferences.isAll());
        toggle.performClick();
        assertFalse(preferences.isAll());
    }

    /** A row's share button opens a chooser with the recording through the FileProvider. */
    @Test
    public void shareFromListRow() throws Exception {
        Application app = prepare();
        File file = record(ADA, CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis(), 1);
        AppCompatActivity main = launch();
        waitFor(() -> names(main, 0).size() == 1);
        row(main, 0, 0).findViewById(R.id.btn_share).performClick();
        // Takes the intent the row's button started; the share button must start a chooser, not
        // the send intent itself.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app.getString(R.string.share), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("co.eltaria.recorder.fileprovider", uri.getAuthority());
        // The stream URI must be the one FileProvider maps for the recorded file under the app's
        // authority.
        assertEquals(FileProvider.getUriForFile(app, "co.eltaria.recorder.fileprovider", file), uri);
    }

    /** The rate-us dialog on every fifth start and from the drawer; a low rating sends feedback by e-mail. */
    @Test
    public void rateUs() throws Exception {
        prepare();
        // The five starts share one application and its stored preferences, so a start count
        // persists. The dialog must appear only on the fifth start.
        for (int start = 1; start <= 5; start++) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            idle();
            Fragment dialog = controller.get().getSupportFragmentManager().findFragmentByTag("rate_us");
            assertEquals("start " + start, start == 5, dialog != null);
            // Each activity is finished and destroyed so the next iteration is a fresh start.
            controller.get().finish();
            controller.pause().stop().destroy();
        }

        // A sixth start again shows no dialog.
        AppCompatActivity main = launch();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("rate_us"));
        // The drawer's rate button opens the same dialog under the "rate_us" tag.
        click(main, R.id.btn_rate);
        DialogFragment rate = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("rate_us");
        // A framework AlertDialog, not the support one used for deletion.
        android.app.AlertDialog dialog = (android.app.AlertDialog) rate.getDialog();
        ((RatingBar) find(dialog.getWindow().getDecorView(), RatingBar.class)).setRating(2);
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText("Louder please");
        // With a rating of 2, confirming starts a chooser around a mailto intent instead of
        // anything else.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The mail body starts with the typed feedback, a blank line, then the rating.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Louder please\n\nRated: 2"));
    }

    /**
     * Depth-first search in pre-order that returns the first view of the given type, the root
     * included, or null when there is none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
