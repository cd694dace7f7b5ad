/*
 * Drives the audio editor end to end under Robolectric: a call recording is opened from the main
 * list's player and checked in turn for its waveform, first-run tutorial, selection markers, zoom,
 * selection-only playback, file info and saving. Every step advances the main looper by hand
 * through the shared helpers, so each assertion comes only after the clicks, looper idles or
 * `waitFor` polls that let the app's asynchronous work settle. The second test feeds the editor a
 * file it cannot read and expects an error dialog that leads back to the player.
 */
package co.eltaria.recorder.features.editor;

import static co.eltaria.recorder.features.player.PlayerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import co.eltaria.recorder.R;
import co.eltaria.recorder.features.editor.presentation.ui.EditorFragment;
import co.eltaria.recorder.features.editor.presentation.ui.WaveformView;
import co.eltaria.recorder.features.player.presentation.ui.PlayerFragment;

import com.yandex.metrica.YandexMetrica;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** From the player, trim a recording to its selection, save it as a new one and play that. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Test
    public void selectionIsPlayedSavedAsNewRecordingAndOpensInThePlayer() throws Exception {
        prepare();
        // 10 s: 5 s of silence, then 5 s of a tone.
        File original = record("call_3.mp3", "5550103", 10, mp3(16000, 5, 5));
        // The copy takes the first free name beside the original.
        assertTrue(new File(original.getParent(), "call_3_1.mp3").createNewFile());
        // Because `call_3_1.mp3` now exists, the saved copy is expected under this second name.
        File trimmed = new File(original.getParent(), "call_3_2.mp3");
        // The shadow player only opens paths with registered media info, so the copy's length is
        // registered before the editor writes the file.
        playable(trimmed, 3500);
        AppCompatActivity main = launchMain();
        playRow(main, "5550103");
        click(screen(main).getView(), R.id.btn_edit);
        EditorFragment editor = (EditorFragment) screen(main);
        View view = editor.getView();
        WaveformView waveform = view.findViewById(R.id.waveform);
        // The waveform is computed asynchronously; nothing below can be read until it reports
        // loaded.
        waitFor(waveform::isLoaded);
        assertEquals("5550103", text(view, R.id.title_audio));

        // The waveform: quiet over the silence, loud over the tone, behind the lead-in.
        double[] gains = zoomGains(waveform);
        // Skips the lead-in pixels and takes the middle of the real samples, which is the
        // silence/tone boundary; with 100 lead-in pixels and 900 gains, half is 100 + 400 = 500.
        int half = waveform.getFakePixels() + (gains.length - waveform.getFakePixels()) / 2;
        // Twenty pixels on each side of the boundary must land clearly inside the silence and
        // inside the tone.
        assertTrue(gains[half - 20] < 0.05 && gains[half + 20] > 0.9);

        // The first opening shows the tutorial; a tap per step closes it.
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // The tutorial is added over the content as the last child of the decor view.
        View tutorial = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(tutorial instanceof com.braunster.tutorialview.TutorialView);
        for (int i = 0; i < 3; i++) tap(tutorial);
        // The close animations need clock time before the tutorial is detached from its parent.
        step(1000);
        assertNull(tutorial.getParent());

        // The selection starts at 35% and ends at 65%; dragging the start marker moves it left.
        waitFor(() -> !text(view, R.id.starttext).isEmpty());
        // 35% and 65% of the 10 s recording are 3.5 s and 6.5 s.
        assertEquals(3.5, seconds(view, R.id.starttext), 0.1);
        assertEquals(6.5, seconds(view, R.id.endtext), 0.1);
        View start = view.findViewById(R.id.startmarker);
        // A 30-pixel drag to the left; the check below only requires the start to move back by
        // more than 0.2 s.
        start.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 300));
        start.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 270));
        start.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 270));
        waitFor(() -> seconds(view, R.id.starttext) < 3.3);
        // These times are the selection every later check compares with.
        double from = seconds(view, R.id.starttext), to = seconds(view, R.id.endtext);

        // Zoom in doubles the pixels per second and keeps the selection's times.
        int frames = waveform.getFrameCount() - waveform.getFakePixels();
        click(view, R.id.zoom_in);
        // A tolerance of 2 pixels allows for rounding when the frame count doubles.
        assertEquals(2 * frames, waveform.getFrameCount() - waveform.getFakePixels(), 2);
        waitFor(() -> Math.abs(seconds(view, R.id.starttext) - from) < 0.02);
        click(view, R.id.zoom_out);
        assertEquals(frames, waveform.getFrameCount() - waveform.getFakePixels(), 1);

        // Play plays the selection only: it stops at the end marker.
        waitFor(() -> field(editor, "mediaPlayer") != null);
        MediaPlayer player = (MediaPlayer) field(editor, "mediaPlayer");
        click(view, R.id.play);
        ShadowMediaPlayer shadow = shadowOf(player);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        // Playback starts at the selection start, within 100 ms.
        assertEquals(from * 1000, shadow.getCurrentPositionRaw(), 100);
        // A tap on the waveform midway through the selection seeks there.
        int middle = (waveform.getStart() + waveform.getEnd()) / 2 - waveform.getOffset();
        waveform.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, middle));
        waveform.dispatchTouchEvent(event(MotionEvent.ACTION_UP, middle));
        idle();
        // The midpoint in milliseconds is (from + to) / 2 × 1000, written as (from + to) × 500.
        assertEquals((from + to) * 500, shadow.getCurrentPositionRaw(), 100);
        // Each frame moves the clock by 50 ms and draws, so 80 frames cover 4 s, more than the
        // half-selection left to play.
        for (int i = 0; i < 80; i++) frame(view);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadow.getState());
        // The player is paused at the end marker rather than at the end of the file.
        assertEquals(to * 1000, shadow.getCurrentPositionRaw(), 150);

        // File info: path, number, format and length.
        click(view, R.id.btn_info);
        // The dialog fragment is looked up by tag and exists before its view is attached, so both
        // conditions are polled.
        waitFor(() -> dialog(editor) != null && dialog(editor).getView().isAttachedToWindow());
        View info = dialog(editor).getView();
        assertEquals(original.getPath(), text(info, R.id.path));
        assertEquals("5550103", text(info, R.id.artist));
        // Must match the encoder settings `mp3` uses: 16000 Hz, mono, 32 kbps.
        assertTrue(text(info, R.id.info).startsWith("MP3, 16000 Hz, 1 ch, 32 kbps"));
        click(info, R.id.btn_ok);

        // Save: a shorter copy beside the original, a new recording, opened and playing in the player.
        click(view, R.id.btn_save);
        waitFor(() -> screen(main) instanceof PlayerFragment);
        assertEquals("5550103 was saved", ShadowToast.getTextOfLatestToast());
        assertTrue(YandexMetrica.getReportedEvents().contains("recording_edited"));
        // The selection is under a third of the recording, so the copy must be nonempty and under
        // half the original's size.
        assertTrue(trimmed.length() > 0 && trimmed.length() < original.length() / 2);
        View trimmedPlayer = screen(main).getView();
        assertEquals("5550103", text(trimmedPlayer, R.id.title_audio));
        // The player shows the selection length rounded to whole seconds; for example 3.3 s gives
        // (int) 3.8 = 3, shown as "00:03".
        assertEquals(String.format("00:%02d", (int) (to - from + 0.5)), text(trimmedPlayer, R.id.tv_recording_length));
        ShadowMediaPlayer playing = shadowOf((MediaPlayer) field(screen(main), "mediaPlayer"));
        // The new player plays the trimmed file, not the original.
        assertEquals(DataSource.toDataSource(trimmed.getPath()), playing.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, playing.getState());

        // The editor opens again, now on the trimmed recording: its selection length, no tutorial.
        click(trimmedPlayer, R.id.btn_edit);
        EditorFragment again = (EditorFragment) screen(main);
        WaveformView trimmedWaveform = again.getView().findViewById(R.id.waveform);
        waitFor(trimmedWaveform::isLoaded);
        waitFor(() -> !text(again.getView(), R.id.endtext).isEmpty());
        // Converts the trimmed recording's real pixels back to seconds, which must match the
        // selection that was saved.
        double length = trimmedWaveform.pixelsToSeconds(trimmedWaveform.getFrameCount() - trimmedWaveform.getFakePixels());
        assertEquals(to - from, length, 0.1);
        // The tutorial appears only on the first opening of the editor.
        assertFalse(decor.getChildAt(decor.getChildCount() - 1) instanceof com.braunster.tutorialview.TutorialView);
    }

    @Test
    public void aFileTypeTheEditorCannotReadShowsAnErrorAndOkClosesIt() throws Exception {
        prepare();
        // The row points at a 5 s WAV file holding only 64 bytes, which the editor must reject.
        record("call_5.wav", "5550105", 5, new byte[64]);
        AppCompatActivity main = launchMain();
        playRow(main, "5550105");
        click(screen(main).getView(), R.id.btn_edit);
        // The alert and its OK button appear asynchronously, so both the dialog's type and the
        // button's attachment are polled.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).isAttachedToWindow());
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("This file type is not supported", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the error leaves the editor and returns to the player.
        waitFor(() -> screen(main) instanceof PlayerFragment);
    }

    private static DialogFragment dialog(Fragment screen) {
        // Null until the editor shows the info dialog under this tag.
        return (DialogFragment) screen.getFragmentManager().findFragmentByTag("info_dialog");
    }

    private static void step(int millis) {
        // Advances the clock in 50 ms slices, so the time is rounded up to a multiple of 50:
        // step(30) runs one slice and step(1000) runs twenty.
        for (int i = 0; i < millis; i += 50) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** 50 ms pass and the screen draws a frame (Robolectric itself draws none). */
    private static void frame(View screen) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // The view must already have a nonzero width and height, since Android rejects an empty
        // bitmap.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void tap(View view) {
        // Both events land at (10, 10), inside any view of ordinary size.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 10));
        idle();
    }

    private static MotionEvent event(int action, float x) {
        // Down and event time are the same moment; y is fixed at 10 and no meta keys are pressed.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 10, 0);
    }

    private static double seconds(View root, int id) {
        // Throws on empty text, which is why callers first wait for the labels to fill.
        return Double.parseDouble(text(root, id));
    }

    private static double[] zoomGains(WaveformView waveform) {
        // Holds one gain array per zoom level; the current level picks the row.
        double[][] zoomGains = (double[][]) field(waveform, "zoomGains");
        return zoomGains[waveform.getZoomLevel()];
    }

    /**
     * Reads a private field by reflection and turns any lookup failure into a test failure.
     */
    private static Object field(Object owner, String name) {
        try {
            // Only fields declared on the runtime class itself are found, not inherited ones.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
