/*
 * Checks the per-number info screen opened from the main list, with call rows and contacts
 * supplied through `MainScreenTest`'s helpers and provider. Calls are placed at fixed offsets from
 * today's noon so they fall under the "today" and "yesterday" headers regardless of when the test
 * runs. A fragment lifecycle listener catches the info screen even when it closes before the test
 * can see it, and the recordings list is measured and laid out by hand so every row exists as a
 * child view.
 */
package co.eltaria.recorder.features.info;

import static co.eltaria.recorder.features.player.PlayerScreens.row;
import static co.eltaria.recorder.features.player.PlayerScreens.screen;
import static co.eltaria.recorder.main.MainScreen.launch;
import static co.eltaria.recorder.main.MainScreen.prepare;
import static co.eltaria.recorder.main.MainScreen.record;
import static co.eltaria.recorder.main.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.eltaria.recorder.R;
import co.eltaria.recorder.features.info.presentation.ui.InfoFragment;
import co.eltaria.recorder.features.player.presentation.ui.PlayerFragment;
import co.eltaria.recorder.main.MainScreenTest;
import co.eltaria.recorder.main.presentation.ui.MainFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A row of the main list opens the info screen of its number: contact, counts, recordings
 * under day headers, play and share; a row without a number leaves the info screen at once.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreenTest {
    /**
     * A number `MainScreenTest.Contacts` knows as "Ada Lovelace".
     */
    private static final String NUMBER = MainScreenTest.ADA;

    @Test
    public void rowInfoShowsNumberStatsAndRecordings() throws Exception {
        Application app = prepare();
        Robolectric.setupContentProvider(MainScreenTest.Contacts.class, ContactsContract.AUTHORITY);

        // Noon keeps now ± 1 s inside today and now − 24 h inside yesterday.
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        long now = noon.getTimeInMillis(), day = 24 * 3600 * 1000L;
        // Three of Ada's calls (one incoming, two outgoing, one of them a day earlier) plus a call
        // with an empty number.
        for (Object[] call : new Object[][]{{NUMBER, CallLog.Calls.INCOMING_TYPE, now}, {NUMBER, CallLog.Calls.OUTGOING_TYPE, now - 1000},
                {NUMBER, CallLog.Calls.OUTGOING_TYPE, now - day}, {"", CallLog.Calls.INCOMING_TYPE, now + 1000}}) {
            // Each recording lasts 65 s, shown below as "01:05".
            record((String) call[0], (Integer) call[1], (Long) call[2], 65);
        }

        AppCompatActivity main = launch();
        // The row without a number opens the info screen, which leaves at once.
        List<Fragment> opened = new ArrayList<>();
        // Records every fragment that starts, since the info screen for a row without a number is
        // gone before `screen` could report it; `false` leaves out child fragments.
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override public void onFragmentStarted(FragmentManager fm, Fragment f) { opened.add(f); }
        }, false);
        clickRow(main, "");
        // Passes only once the info screen has started, the main screen is back and nothing is
        // left on the back stack.
        waitFor(() -> opened.stream().anyMatch(f -> f instanceof InfoFragment)
                && screen(main) instanceof MainFragment && main.getSupportFragmentManager().getBackStackEntryCount() == 0);

        clickRow(main, "Ada Lovelace");
        // Waits for the stats to load, since the other fields fill at the same time.
        waitFor(() -> screen(main) instanceof InfoFragment && text(main, R.id.stat_value_all).equals("3"));
        assertEquals("Ada Lovelace", text(main, R.id.name));
        assertEquals(NUMBER, text(main, R.id.number));
        assertEquals("1", text(main, R.id.stat_value_incoming));
        assertEquals("2", text(main, R.id.stat_value_outgoing));

        RecyclerView list = main.findViewById(R.id.list);
        // An exact 1080-pixel width and an unbounded height make every row a laid-out child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView header = row.findViewById(R.id.header);
            // A header row contributes its day label, a recording row its duration.
            rows.add(header != null ? header.getText().toString() : ((TextView) row.findViewById(R.id.duration)).getText().toString());
        }
        // Today's header with two recordings, then yesterday's with one.
        assertEquals(Arrays.asList(app.getString(R.string.today), "01:05", "01:05", app.getString(R.string.yesterday), "01:05"), rows);

        // Child 1 is the first recording under today's header.
        list.getChildAt(1).findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a share intent for audio content.
        assertEquals("audio/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        list.getChildAt(1).findViewById(R.id.btn_play).performClick();
        waitFor(() -> screen(main) instanceof PlayerFragment);
    }

    private static void clickRow(AppCompatActivity main, String name) throws Exception {
        // The list fills asynchronously, so the row is found before it is clicked.
        waitFor(() -> row(main, name) != null);
        row(main, name).performClick();
    }

    private static String text(AppCompatActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
