/*
 * Drives the player screen end to end on a Robolectric main activity, using the static helpers
 * from PlayerScreens to store a recording, open the app and tap its row. The first test follows
 * one recording through playback, pause, seeking, the end of the file, sharing, the editor and
 * leaving. The second makes the shadow MediaPlayer fail on the file and checks that the player
 * hands it to an outside activity instead. Playback time moves only when the main looper is idled,
 * which is what step() does, so every timing assertion depends on how many milliseconds were
 * stepped before it.
 */
package co.eltaria.recorder.features.player;

import static co.eltaria.recorder.features.player.PlayerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import co.eltaria.recorder.R;
import co.eltaria.recorder.features.editor.presentation.ui.EditorFragment;
import co.eltaria.recorder.features.player.presentation.ui.PlayerFragment;
import co.eltaria.recorder.main.presentation.ui.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A recording from the list plays, pauses, seeks, shares, goes to the editor and back. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * One long scenario because each step starts from the state the previous one left: the paused
     * position, the seek target and the end-of-file reset all build on each other.
     */
    @Test
    public void rowPlaysPausesSeeksSharesEditsAndLeaves() throws Exception {
        Application app = prepare();
        // The 65 passed here shows up as the title length "01:05" and as a seek bar maximum of
        // 65000 ms.
        File file = record("call_1.mp3", "5550101", 65, mp3(44100, 1, 1));
        AppCompatActivity main = launchMain();
        playRow(main, "5550101");
        PlayerFragment player = (PlayerFragment) screen(main);
        View view = player.getView();
        assertEquals("5550101", text(view, R.id.title_audio));
        assertEquals("01:05", text(view, R.id.tv_recording_length));
        // A free user: the native ad chain ran, every source answered no fill, the spinner is gone.
        assertEquals(View.GONE, view.findViewById(R.id.pbAdLoading).getVisibility());
        assertEquals(0, ((ViewGroup) view.findViewById(R.id.fl_adplaceholder)).getChildCount());

        // It plays at once: the time and the bar advance.
        ShadowMediaPlayer shadow = shadowOf(mediaPlayer(player));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        // Three seconds of looper time must show "00:02" and a progress above 2000 ms, so the
        // check allows the display to trail playback by up to a second.
        step(3000);
        assertEquals("00:02", text(view, R.id.tv_current_progress));
        SeekBar bar = view.findViewById(R.id.seekbar_play);
        assertEquals(65000, bar.getMax());
        assertTrue(bar.getProgress() > 2000);

        // Pause holds the time; play goes on from there.
        click(view, R.id.iv_play_pause);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadow.getState());
        // The raw shadow position is compared, not the label, so any drift at all while paused
        // fails the test.
        int paused = shadow.getCurrentPositionRaw();
        step(3000);
        assertEquals(paused, shadow.getCurrentPositionRaw());
        click(view, R.id.iv_play_pause);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());

        // Dropping the bar at 40 s seeks there.
        SeekBar.OnSeekBarChangeListener seek = shadowOf(bar).getOnSeekBarChangeListener();
        seek.onStartTrackingTouch(bar);
        bar.setProgress(40000);
        // The seek is made on release: tracking starts, progress is set to 40000, and only
        // onStopTrackingTouch acts, so one more second shows 40 + 1 = "00:41".
        seek.onStopTrackingTouch(bar);
        step(1000);
        assertEquals("00:41", text(view, R.id.tv_current_progress));

        // At the end it stops; a drag of the bar to 30 s then plays from there, the screen kept on.
        step(25000);
        // About 41 s plus 25 s is 66 s, past the 65 s length, so playback has completed and the
        // bar is back at 0.
        assertEquals(0, bar.getProgress());
        seek.onStartTrackingTouch(bar);
        bar.setProgress(30000);
        // Unlike the earlier seek, this one is made while the thumb is still held, through a
        // user-originated progress change, and the bar is released only afterwards.
        seek.onProgressChanged(bar, 30000, true);
        idle();
        // The player is read from the field again rather than through the earlier shadow, and the
        // position may differ from 30000 by up to 100 ms.
        assertEquals(30000, shadowOf(mediaPlayer(player)).getCurrentPositionRaw(), 100);
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        seek.onStopTrackingTouch(bar);

        // Share hands the file to a chooser through the FileProvider.
        click(view, R.id.btn_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // Matching sizes show that the content URI opens the same bytes as the stored file.
        assertEquals(file.length(), app.getContentResolver().openFileDescriptor(uri, "r").getStatSize());

        // Edit opens the editor on this recording; back comes back to the player.
        click(view, R.id.btn_edit);
        assertTrue(screen(main) instanceof EditorFragment);
        main.onBackPressed();
        // Half a second of looper time lets the back-stack pop finish before the current screen is
        // checked.
        step(500);
        assertTrue(screen(main) instanceof PlayerFragment);

        // Back leaves through the interstitial gate, which no ad holds closed.
        click(screen(main).getView(), R.id.btn_back);
        // The back tap goes to whichever fragment now fills the screen, which the previous
        // assertion showed is the player again.
        step(500);
        assertTrue(screen(main) instanceof MainFragment);
    }

    @Test
    public void aRecordingThePlayerCannotPlayOpensExternally() throws Exception {
        Application app = prepare();
        // The 64 bytes are never parsed, because the exception registered next fails the data
        // source first.
        File file = record("call_2.mp3", "5550102", 10, new byte[64]);
        // Binds the IOException to this file's path, so only this recording fails to load in the
        // shadow MediaPlayer.
        ShadowMediaPlayer.addException(DataSource.toDataSource(file.getPath()), new IOException("unsupported"));
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("audio/*");
        filter.addDataScheme("content");
        ComponentName music = new ComponentName("org.example.music", "Play");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(music);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(music, filter);
        AppCompatActivity main = launchMain();
        playRow(main, "5550102");

        Intent viewIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewIntent.getAction());
        assertEquals("audio/*", viewIntent.getType());
        // The read grant is what lets the outside activity open the content URI it is given.
        assertTrue((viewIntent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(file.length(), app.getContentResolver().openFileDescriptor(viewIntent.getData(), "r").getStatSize());
        // The screen then leaves by itself.
        waitFor(() -> screen(main) instanceof MainFragment);
    }

    private static void step(int millis) {
        // Advances in slices of at most 500 ms so that updates posted along the way run in order;
        // step(1200) idles 500, 500 and then 200 ms.
        for (int i = 0; i < millis; i += 500) ShadowLooper.idleMainLooper(Math.min(500, millis - i), TimeUnit.MILLISECONDS);
    }

    private static MediaPlayer mediaPlayer(PlayerFragment player) throws Exception {
        // The player is not exposed, so it is read through reflection; renaming the field makes
        // getDeclaredField throw NoSuchFieldException.
        Field field = PlayerFragment.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(player);
    }
}
