/*
 * Lets the user trim a recording by dragging, nudging, typing or playhead-setting a start and an
 * end marker over a scrollable waveform, and by playing the part around a tap. The waveform view
 * reports touches, flings and draws to this fragment, which keeps all marker and scroll state
 * itself and pushes it back through updateUi. Each reported draw re-runs updateUi while an eased
 * scroll, a fling or playback is under way, which steps those animations. A MediaPlayer is
 * prepared on a worker thread, and a ticker copies marker times into editable fields whose edits
 * flow back into the markers. The presenter supplies the sound file, title and errors, and
 * receives save, info, tutorial and close requests.
 */
package co.eltaria.recorder.features.editor.presentation.ui;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.eltaria.recorder.R;
import co.eltaria.recorder.base.BaseProgressFragment;
import co.eltaria.recorder.actions.BackPressListener;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.editor.model.EditInfo;
import co.eltaria.recorder.features.editor.model.SoundFile;
import co.eltaria.recorder.features.editor.presentation.presenter.EditorPresenter;
import co.eltaria.recorder.features.editor.presentation.view.EditorView;
import co.eltaria.recorder.models.AudioItem;
import com.braunster.tutorialview.Tutorial;
import com.braunster.tutorialview.TutorialView;
import timber.log.Timber;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Trim editor screen: shows the waveform with a start and an end marker, plays parts of the
 * recording and passes the chosen range to the presenter for saving. startPixel, endPixel, offset,
 * minPixel and maxPixel are waveform pixels that include getFakePixels(); playStartMs and
 * playEndMs hold milliseconds of media time.
 */
public class EditorFragment extends BaseProgressFragment implements BackPressListener,
        EditorView, MarkerView.MarkerListener, WaveformView.WaveformListener {

    private Unbinder unbinder;

    @BindView(R.id.selectedLength)
    TextView selectedLength;
    @BindView(R.id.waveform)
    WaveformView waveformView;
    @BindView(R.id.startSec)
    TextView startSec;
    @BindView(R.id.endSec)
    TextView endSec;
    @BindView(R.id.durationSec)
    TextView durationSec;
    @BindView(R.id.mark_start)
    MarkerView startMarker;
    @BindView(R.id.mark_end)
    MarkerView endMarker;
    @BindView(R.id.zoom_out)
    ImageView zoomOut;
    @BindView(R.id.zoom_in)
    ImageView zoomIn;
    @BindView(R.id.start_text)
    AppCompatEditText startText;
    @BindView(R.id.end_text)
    AppCompatEditText endText;
    @BindView(R.id.play_button)
    ImageView playButton;
    @BindDrawable(R.drawable.ic_zoom_in_color)
    Drawable zoomInOn;
    @BindDrawable(R.drawable.ic_zoom_in_color_off)
    Drawable zoomInOff;
    @BindDrawable(R.drawable.ic_zoom_out_color)
    Drawable zoomOutOn;
    @BindDrawable(R.drawable.ic_zoom_out_color_off)
    Drawable zoomOutOff;
    @BindView(R.id.titleAudio)
    TextView titleAudio;

    /**
     * Marker size comes from resources in initDimensions; markers are laid out as markerWidth by
     * markerHeight, where markerHeight is half the width.
     */
    private int markerWidth;
    private int markerHeight;
    private int borderWidth;
    /**
     * Both marker offsets equal markerHeight, half the marker width, so each marker is drawn
     * centred on its pixel.
     */
    private int endMarkerOffset;
    private int startMarkerOffset;
    /**
     * Pixels last written into the start and end fields; -1 makes the first ticker pass write both
     * fields for any non-negative marker pixel.
     */
    private int lastStartText = -1;
    private int lastEndText = -1;
    /**
     * Set by marker nudges so onDrawn stops easing the offset toward targetOffset; cleared by
     * onMarkerRedraw and onMarkerClick.
     */
    private boolean dirty;
    /**
     * Assigned on the main thread once the loader thread has prepared it. It stays null until
     * prepare() succeeds, and every use checks for null first or runs only while playing.
     */
    private volatile MediaPlayer mediaPlayer;
    private int viewWidth;

    private int startPixel;
    private int endPixel;
    private int maxPixel;
    private int minPixel;

    /**
     * Left edge of the visible window in waveform pixels; targetOffset is where updateScrollOffset
     * eases it to, one step per redraw.
     */
    private int offset;
    private int targetOffset;
    /**
     * Pixels per frame times 30, decayed by 80 each frame in updateScrollOffset until it reaches
     * zero.
     */
    private int flingVelocity;
    private int playStartMs;
    private int playEndMs;
    private boolean isPlaying;

    private boolean isDragging;
    /**
     * True when the current touch began inside the selection, so moving shifts both markers
     * instead of scrolling.
     */
    private boolean isDraggingWhole;
    /**
     * View x of the finger at touch down, used as the drag origin and as the tap position in
     * onWaveformTap.
     */
    private float touchOffset;
    private int offsetAtDragStart;
    private int startPixelAtDragStart;
    private int endPixelAtDragStart;
    private long dragStartTime;

    /**
     * Holds the text-refresh ticker; cleared in onDestroyView so it stops touching views before
     * they are unbound.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    EditorPresenter presenter;

    public static EditorFragment newInstance(AudioItem item) {
        EditorFragment fragment = new EditorFragment();

        Bundle bundle = new Bundle();
        // The same "file_key" is read back by createPresenter and getAudioPath.
        bundle.putParcelable("file_key", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    public EditorPresenter createPresenter() {
        Bundle args = getArguments();
        AudioItem item = args != null ? args.getParcelable("file_key") : null;

        // A new editor screen may be on another recording than an editor still in the back stack.
        DataComponentHolder.resetEditorComponent();
        return DataComponentHolder.getEditorComponent(item).getPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View setup order: bind views first, since the later steps use them; the player loads in
        // parallel with the rest.
        View view = inflater.inflate(R.layout.fmt_editor, container, false);
        unbinder = ButterKnife.bind(this, view);

        String path = getAudioPath();
        loadPlayer(path);

        initDimensions();
        setUpListeners();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateUi();
    }

    private String getAudioPath() {
        Bundle args = getArguments();
        AudioItem item = args != null ? args.getParcelable("file_key") : null;
        // With no item the player gets an empty path, which setDataSource is expected to reject
        // through the IOException branch.
        return (item != null) ? item.getFilePath() : "";
    }

    private void loadPlayer(String path) {
        new Thread() {
            public void run() {
                // Runs off the main thread because prepare() blocks while the file is opened.
                MediaPlayer player = new MediaPlayer();
                try {
                    player.setDataSource(path);
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.prepare();
                    // Published on the main thread, so wholly before or after onDestroyView. A
                    // screen left meanwhile has unbound its views and released nothing, so this
                    // player is released here.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (waveformView != null) {
                            mediaPlayer = player;
                        } else {
                            player.release();
                        }
                    });
                } catch (final IOException e) {
                    // On failure the player is released at once, the user gets a short toast if
                    // still attached, and the error is logged to Timber and Crashlytics.
                    player.release();
                    Timber.e(e);
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> Toast.makeText(activity, activity.getString(R.string.play_error), Toast.LENGTH_SHORT).show());
                    }
                    com.crashlytics.android.Crashlytics.logException(e);
                }
            }
        }.start();
    }

    private void initDimensions() {
        Resources resources = getResources();
        markerWidth = (int) resources.getDimension(R.dimen.marker_width);
        borderWidth = (int) resources.getDimension(R.dimen.border_width);
        // Example: a 40 px marker width gives a 20 px marker height and 20 px offsets for both
        // markers.
        markerHeight = markerWidth / 2;
        endMarkerOffset = markerHeight;
        startMarkerOffset = markerHeight;
    }

    private void setUpListeners() {
        startText.addTextChangedListener(textWatcher);
        startText.setOnKeyListener(keyListener);
        endText.addTextChangedListener(textWatcher);
        endText.setOnKeyListener(keyListener);
        waveformView.setListener(this);
        // The ticker is stored in subscriptions so onDestroyView can dispose it.
        subscriptions.add(startTicker());
    }

    // refreshes the start/end texts every 100 ms on the main thread
    private Disposable startTicker() {
        // The first tick comes 500 ms after subscription; errors are only logged, which also ends
        // the ticker.
        return Observable.intervalRange(0L, Long.MAX_VALUE, 500L, 100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> refreshTexts(), Timber::e);
    }

    private void initSelection() {
        // Real length in seconds, excluding the leading fake pixels; the default selection spans
        // 35% to 65% of it and the view is centred on 50%.
        double duration = waveformView.pixelsToSeconds(waveformView.getFrameCount() - waveformView.getFakePixels());
        // Example: a 20 s recording gives a start at 7 s and an end at 13 s, each turned back into
        // pixels and shifted by the fake pixels.
        startPixel = waveformView.scaledToPixels(duration * 0.35) + waveformView.getFakePixels();
        endPixel = waveformView.scaledToPixels(duration * 0.65) + waveformView.getFakePixels();
        // Centres the window on the middle of the recording; setOffset clamps the target and
        // updateUi eases offset toward it.
        setOffset(waveformView.scaledToPixels(duration * 0.5) + waveformView.getFakePixels()
                - (waveformView.getMeasuredWidth() / 2));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown order matters: the ticker and listeners stop first, the presenter drops unsaved
        // edits, the player is released, and views are unbound last because the earlier steps
        // still use them.
        subscriptions.clear();
        startText.removeTextChangedListener(textWatcher);
        endText.removeTextChangedListener(textWatcher);
        waveformView.setListener(null);

        presenter.discardChanges();
        releasePlayer();
        unbinder.unbind();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // stop() is only called while playing; release() then frees the player in any state,
            // and nulling it makes later null checks skip playback calls.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDrawn() {
        // The width is captured on each draw because setOffset and the playback centring need it.
        viewWidth = waveformView.getMeasuredWidth();
        // updateUi invalidates the waveform, so while an eased scroll is unfinished and no nudge
        // is pending, playback runs, or a fling remains, each draw schedules the next animation
        // step.
        if ((targetOffset != offset && !dirty) || isPlaying || flingVelocity != 0) {
            updateUi();
        }
    }

    @Override
    public void onDown(float x) {
        // A touch on the waveform hides the keyboard and removes focus from the text fields so the
        // ticker can overwrite them again.
        clearFocusFromTexts();
        waveformView.requestFocus();
        isDragging = true;
        touchOffset = x;
        offsetAtDragStart = offset;
        startPixelAtDragStart = startPixel;
        endPixelAtDragStart = endPixel;
        // Any fling in progress stops as soon as the finger touches down.
        flingVelocity = 0;
        dragStartTime = currentTimeMillis();
        float touchPositionWithOffset = x + offset;
        // Example: start 100, end 300, border 4, offset 50, touch at x 100 gives 150, inside
        // 104..296, so the whole selection moves.
        isDraggingWhole = touchPositionWithOffset > startPixel + borderWidth &&
                touchPositionWithOffset < endPixel - borderWidth;
    }

    private void clearFocusFromTexts() {
        if (getContext() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentView = getView();
            if (inputMethodManager != null && currentView != null) {
                // The soft keyboard is hidden through the fragment's window token; nothing happens
                // if the fragment has no context or view.
                inputMethodManager.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
            }
        }
        // Dropping focusability clears focus, and enabling touch-mode focus straight after lets a
        // later tap focus the field again.
        startText.setFocusable(false);
        startText.setFocusableInTouchMode(true);
        endText.setFocusable(false);
        endText.setFocusableInTouchMode(true);
    }

    @Override
    public void onMove(float x) {
        float delta = x - touchOffset;
        if (isDraggingWhole) {
            // Each end is clamped on its own, so when one side reaches a limit the selection
            // narrows instead of stopping.
            startPixel = clampPixel((int) (startPixelAtDragStart + delta));
            endPixel = clampPixel((int) (endPixelAtDragStart + delta));
        } else {
            // Scrolling moves the window opposite to the finger and is clamped to 0..maxPixel.
            offset = clampOffset((int) (offsetAtDragStart - delta));
        }
        updateUi();
    }

    @Override
    public void onUp(float x) {
        isDragging = false;
        // The target follows the finger's final offset so no eased scroll pulls it back.
        targetOffset = offset;

        // A tap is a release within 300 ms of touch down; it uses the touch-down x, not the
        // release x.
        if (x < maxPixel && (currentTimeMillis() - dragStartTime) < 300) {
            onWaveformTap();
        }
    }

    private void onWaveformTap() {
        if (isPlaying) {
            // While playing, a tap inside the current play range seeks there; the fake pixels are
            // removed before converting to media time.
            int seekMs = waveformView.pixelsToMillis((int) (touchOffset + offset) - waveformView.getFakePixels());
            if (seekMs >= playStartMs && seekMs < playEndMs) {
                mediaPlayer.seekTo(seekMs);
            } else {
                stopPlayback();
            }
        } else {
            float tapPixel = touchOffset + offset;
            // When stopped, a tap starts playback from the tapped pixel; startPlayback picks where
            // it ends.
            startPlayback((int) tapPixel);
        }
    }

    @Override
    public void onFling(float vx) {
        isDragging = false;
        targetOffset = offset;
        // Velocity is negated because a rightward fling must scroll the window left, like onMove.
        flingVelocity = (int) (-vx);
        updateUi();
    }

    @Override
    public void onMarkerDown(MarkerView marker, float x) {
        isDragging = true;
        touchOffset = x;
        startPixelAtDragStart = startPixel;
        endPixelAtDragStart = endPixel;
    }

    @Override
    public void onMarkerMove(MarkerView marker, float x) {
        float delta = x - touchOffset;
        if (marker == startMarker) {
            startPixel = clampPixel((int) (startPixelAtDragStart + delta));
            // The start marker cannot pass the end marker, and the end marker cannot pass the
            // start, so the selection never turns negative.
            if (startPixel > endPixel) {
                startPixel = endPixel;
            }
        } else {
            endPixel = clampPixel((int) (endPixelAtDragStart + delta));
            if (endPixel < startPixel) {
                endPixel = startPixel;
            }
        }
        updateUi();
    }

    @Override
    public void onMarkerUp(MarkerView marker) {
        isDragging = false;
        if (marker == startMarker) {
            // After a marker drag the window eases to centre on that marker.
            scrollToStartMarker();
        } else {
            scrollToEndMarker();
        }
    }

    @Override
    public void onMarkerNudgeLeft(MarkerView marker, int nudge) {
        // dirty keeps onDrawn from driving the eased scroll until the marker reports a redraw.
        dirty = true;
        if (marker == startMarker) {
            int saveStartPixel = startPixel;
            startPixel = clampPixel(startPixel - nudge);
            // The end moves by the distance the start actually moved after clamping; example:
            // start 3 px above minPixel and nudge 5 move both by 3.
            endPixel = clampPixel(endPixel - (saveStartPixel - startPixel));
            scrollToStartMarker();
        }
        if (marker == endMarker) {
            // With an empty selection the end marker pushes the start with it, so both move left
            // together.
            if (endPixel == startPixel) {
                startPixel = clampPixel(startPixel - nudge);
                endPixel = startPixel;
            } else {
                endPixel = clampPixel(endPixel - nudge);
            }
            scrollToEndMarker();
        }
        updateUi();
    }

    @Override
    public void onMarkerNudgeRight(MarkerView marker, int nudge) {
        dirty = true;
        if (marker == startMarker) {
            int saveStartPixel = startPixel;
            startPixel += nudge;
            // Nudging the start right carries the end by the same amount, each capped at maxPixel.
            if (startPixel > maxPixel) {
                startPixel = maxPixel;
            }
            endPixel += (startPixel - saveStartPixel);
            if (endPixel > maxPixel) {
                endPixel = maxPixel;
            }
            scrollToStartMarker();
        }
        if (marker == endMarker) {
            endPixel += nudge;
            if (endPixel > maxPixel) {
                endPixel = maxPixel;
            }
            scrollToEndMarker();
        }
        updateUi();
    }

    @Override
    public void onMarkerRedraw() {
        dirty = false;
        updateUi();
    }

    @Override
    public void onMarkerClick(MarkerView marker) {
        // A click jumps the target to centre on the marker; updateUi runs 100 ms later on this
        // thread's looper to start easing there.
        dirty = false;
        if (marker == startMarker) {
            scrollToStartMarkerEdge();
        } else {
            scrollToEndMarkerEdge();
        }
        new Handler().postDelayed(() -> updateUi(), 100);
    }

    /**
     * One frame of the editor: advance playback, step the scroll, then push markers and offset to
     * the waveform and position both markers.
     */
    private synchronized void updateUi() {

        if (isPlaying) {
            updatePlaybackPosition();
        }

        if (!isDragging) {
            updateScrollOffset();
        }

        // After unbind the views are null, so a late call stops here before touching them.
        if (waveformView == null) {
            return;
        }

        waveformView.setParameters(startPixel, endPixel, offset);
        waveformView.invalidate();
        updateZoomButtons();

        // Example: startPixel 300, offset 100 and a 20 px marker offset give x 180, so a 40 px
        // marker spans 180..220 around view x 200.
        int startX = startPixel - offset - startMarkerOffset;
        // A marker is hidden once it is wholly off the left edge or before the waveform has
        // loaded.
        if (startX + startMarker.getWidth() < 0 || !waveformView.isLoaded()) {
            startMarker.setVisibility(View.INVISIBLE);
        } else {
            startMarker.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams startParams = new RelativeLayout.LayoutParams(markerWidth, markerHeight);
            // The start marker sits at the top of the layout; the end marker's top margin puts it
            // at the bottom of the waveform.
            startParams.setMargins(startX, 0, 0, -startMarker.getHeight());
            startMarker.setLayoutParams(startParams);
        }

        // With the end marker as wide as markerWidth, this also centres it on endPixel, mirroring
        // startX.
        int endX = endPixel - offset - endMarker.getWidth() + endMarkerOffset;
        if (endX + endMarker.getWidth() < 0 || !waveformView.isLoaded()) {
            endMarker.setVisibility(View.INVISIBLE);
        } else {
            endMarker.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams endParams = new RelativeLayout.LayoutParams(markerWidth, markerHeight);
            endParams.setMargins(endX, waveformView.getMeasuredHeight() - endMarker.getHeight(), 0, -startMarker.getHeight());
            endMarker.setLayoutParams(endParams);
        }
    }

    private void updatePlaybackPosition() {
        if (mediaPlayer == null) return;
        int positionMs = mediaPlayer.getCurrentPosition();
        // positionMs is in milliseconds. The fake pixels are added back to reach the waveform pixel.
        int playbackPixel = waveformView.millisToPixels(positionMs) + waveformView.getFakePixels();
        waveformView.setPlayback(playbackPixel);

        // The window follows the playhead, keeping it centred, and playback stops once the
        // position reaches playEndMs.
        setOffset(playbackPixel - (viewWidth / 2));
        if (positionMs >= playEndMs) {
            stopPlayback();
        }
    }

    private void updateScrollOffset() {
        if (flingVelocity != 0) {
            // Example: velocity 900 scrolls 30 px this frame, then 820 gives 27 px; at 80 or less
            // in magnitude it drops to 0.
            int deltaPixel = flingVelocity / 30;
            if (flingVelocity > 80) {
                flingVelocity -= 80;
            } else if (flingVelocity < -80) {
                flingVelocity += 80;
            } else {
                flingVelocity = 0;
            }

            offset += deltaPixel;
            // A fling stops when the view centre would pass maxPixel or the offset would go below
            // 0.
            if (offset + (viewWidth / 2) > maxPixel) {
                offset = maxPixel - (viewWidth / 2);
                flingVelocity = 0;
            }
            if (offset < 0) {
                offset = 0;
                flingVelocity = 0;
            }
            // The target is kept equal to offset so easing does not undo the fling when it ends.
            targetOffset = offset;
        } else {
            int delta = targetOffset - offset;
            // Easing moves a tenth of the remaining distance when over 10 px, else 1 px; example:
            // 250 px away moves 25, 8 px away moves 1. Integer division rounds toward zero, so -25
            // moves -2.
            if (delta > 10) {
                delta /= 10;
            } else if (delta > 0) {
                delta = 1;
            } else if (delta < -10) {
                delta /= 10;
            } else if (delta < 0) {
                delta = -1;
            } else {
                delta = 0;
            }
            offset += delta;
        }
    }

    private void updateSelectedLength() {
        int currentSelectedPixels = endPixel - startPixel;
        // The length shows as seconds, or as an empty string until the waveform has loaded.
        selectedLength.setText(formatPixelTime(currentSelectedPixels));
    }

    private void updateZoomButtons() {
        Drawable zoomInDrawable = waveformView.canZoomIn() ? zoomInOn : zoomInOff;
        Drawable zoomOutDrawable = waveformView.canZoomOut() ? zoomOutOn : zoomOutOff;

        zoomIn.setImageDrawable(zoomInDrawable);
        zoomOut.setImageDrawable(zoomOutDrawable);
    }

    private void updatePlayButton() {
        int res = isPlaying ? R.drawable.ic_pause_circle_color : R.drawable.ic_play_circle_color;
        playButton.setImageResource(res);
    }

    /**
     * Keeps a marker between minPixel, the first real pixel, and maxPixel, the frame count.
     */
    private int clampPixel(int pixel) {
        if (pixel < minPixel) {
            return minPixel;
        }
        if (pixel > maxPixel) {
            return maxPixel;
        }

        return pixel;
    }

    /**
     * Drag scrolling allows offsets up to maxPixel, while setOffset and the fling stop the view
     * centre at maxPixel.
     */
    private int clampOffset(int offset) {
        if (offset < 0) {
            return 0;
        }
        if (offset > maxPixel) {
            return maxPixel;
        }
        return offset;
    }

    private void scrollToStartMarker() {
        // Unlike the Edge variants, these also run updateUi at once.
        scrollToPixel(startPixel - (viewWidth / 2));
    }

    private void scrollToStartMarkerEdge() {
        setOffset(startPixel - (viewWidth / 2));
    }

    private void scrollToEndMarker() {
        scrollToPixel(endPixel - (viewWidth / 2));
    }

    private void scrollToEndMarkerEdge() {
        setOffset(endPixel - (viewWidth / 2));
    }

    private void scrollToPixel(int pixel) {
        setOffset(pixel);
        updateUi();
    }

    private void setOffset(int offset) {
        // Ignored while a finger is down so the drag keeps control of the scroll position.
        if (isDragging) {
            return;
        }
        targetOffset = offset;
        // Example: maxPixel 1000 and width 600 cap the target at 700; if maxPixel is below half
        // the width, the second check sets it to 0.
        if (targetOffset + (viewWidth / 2) > maxPixel) {
            targetOffset = maxPixel - (viewWidth / 2);
        }
        if (targetOffset < 0) {
            targetOffset = 0;
        }
    }

    private String formatPixelTime(int pixel) {
        if (waveformView == null || !waveformView.isLoaded()) {
            return "";
        }
        return formatSeconds(waveformView.pixelsToSeconds(pixel));
    }

    private String formatSeconds(double time) {
        // The value holds hundredths. For 3.456: 45.6 + 0.5 truncates to 46,
        // giving "3.46". For 3.05: floating error gives 4.99.. + 0.5, which truncates to 5, giving
        // "3.05".
        int hundredthsRemaining = (int) (100.0 * (time - (int) time) + 0.5);
        int secondsRemaining = (int) time;

        // Rounding can reach 100 hundredths, for example 2.996 gives 100, which carries into the
        // seconds and shows as "3.00".
        if (hundredthsRemaining >= 100) {
            secondsRemaining++;
            hundredthsRemaining -= 100;
            if (hundredthsRemaining < 10) {
                hundredthsRemaining *= 10;
            }
        }
        if (hundredthsRemaining < 10) {
            return secondsRemaining + ".0" + hundredthsRemaining;
        } else {
            return secondsRemaining + "." + hundredthsRemaining;
        }
    }

    private synchronized void startPlayback(int pixel) {
        // The play button and taps act as a toggle: a call while playing only stops.
        if (isPlaying) {
            stopPlayback();
            return;
        }

        // Without a prepared player, for example while loading or after a failed prepare, nothing
        // happens.
        if (mediaPlayer == null) {
            return;
        }

        try {
            playStartMs = waveformView.pixelsToMillis(pixel);
            // A tap before the selection plays up to the start marker, one after it plays to the
            // end of the file, and one inside plays to the end marker.
            if (pixel < startPixel) {
                playEndMs = waveformView.pixelsToMillis(startPixel);
            } else if (pixel > endPixel) {
                playEndMs = waveformView.pixelsToMillis(maxPixel);
            } else {
                playEndMs = waveformView.pixelsToMillis(endPixel);
            }

            // Stops cleanly if the file ends before playEndMs is reached.
            mediaPlayer.setOnCompletionListener(mp -> stopPlayback());

            isPlaying = true;

            // Both bounds are shifted into media time by removing the fake pixels; example: 5000
            // ms tapped with 200 ms of fake pixels seeks to 4800 ms.
            playStartMs -= waveformView.pixelsToMillis(waveformView.getFakePixels());
            playEndMs -= waveformView.pixelsToMillis(waveformView.getFakePixels());

            if (playStartMs < 0) {
                playStartMs = 0;
            }

            mediaPlayer.seekTo(playStartMs);
            mediaPlayer.start();
            updateUi();
            updatePlayButton();
        } catch (final Exception e) {
            // Any failure here shows the error dialog, whose OK button closes the screen.
            showErrorDialog(R.string.play_error);
        }
    }

    private synchronized void stopPlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // pause rather than stop keeps the player prepared, so a later seekTo and start work
            // without another prepare.
            mediaPlayer.pause();
        }
        // The waveform's playback position is reset and the button switches back to the play icon.
        waveformView.setPlayback(-1);
        isPlaying = false;
        updatePlayButton();
    }

    @Override
    public void showErrorDialog(int id) {
        Context context = getContext();
        if (context != null) {
            // Not cancellable, so the user must confirm, which closes the editor through the
            // presenter.
            new AlertDialog.Builder(context)
                    .setTitle(getString(R.string.error))
                    .setMessage(getString(id))
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> presenter.closeScreen())
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    public void updateTitle(String name) {
        titleAudio.setText(name);
    }

    @Override
    public void updateLoadingProgress(int percent) {
        // progressDialog is inherited from the base class; progress is ignored unless the loading
        // dialog is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setProgress(percent);
        }
    }

    @Override
    public void initializeSoundModel(SoundFile soundFile) {
        waveformView.setSoundFile(soundFile);
        durationSec.setVisibility(View.VISIBLE);
        endSec.setVisibility(View.VISIBLE);
        startSec.setVisibility(View.VISIBLE);
        // Pixel limits come from the loaded sound: minPixel is the first real pixel after the
        // offset pixels and maxPixel the frame count.
        maxPixel = waveformView.getFrameCount();
        minPixel = waveformView.getOffsetPixels();
        // Resetting these makes the next ticker pass rewrite both time fields for the new sound.
        lastStartText = -1;
        lastEndText = -1;

        isDragging = false;
        offset = 0;
        targetOffset = 0;
        flingVelocity = 0;
        initSelection();

        // The default end can exceed the frame count after rounding, so it is capped here.
        if (endPixel > maxPixel) {
            endPixel = maxPixel;
        }

        updateSelectedLength();
        updateUi();
        // Markers get their listener and focusability only after the first layout with real
        // positions.
        startMarker.setListener(this);
        startMarker.setFocusable(true);
        startMarker.setFocusableInTouchMode(true);

        endMarker.setListener(this);
        endMarker.setFocusable(true);
        endMarker.setFocusableInTouchMode(true);
    }

    @Override
    public void showTutorial() {
        int rectPadding = (int) getResources().getDimension(R.dimen.showcase_padding);

        // Three steps highlight the start marker, the end marker and the play button in that
        // order.
        Tutorial startPos = new Tutorial(startMarker,
                getString(R.string.start_position),
                getString(R.string.drag_start_position),
                rectPadding, true);

        Tutorial endPos = new Tutorial(endMarker,
                getString(R.string.end_position),
                getString(R.string.drag_end_position),
                rectPadding, false);

        Tutorial playStep = new Tutorial(playButton,
                getString(R.string.play_edited_part),
                getString(R.string.tap_to_play),
                rectPadding, false);
        playStep.setAnimateOut(true);
        TutorialView.show(getActivity(), -1, 300,
                new Tutorial[]{startPos, endPos, playStep});
    }

    @Override
    public void toggleLoadingFile(boolean loadingVisible) {
        if (loadingVisible) {
            // Shown as a horizontal bar so updateLoadingProgress can report percent; Cancel
            // discards presenter changes and closes the screen.
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle(R.string.loading);
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel),
                    (dialog, whichButton) -> {
                        presenter.discardChanges();
                        presenter.closeScreen();
                        dialog.dismiss();
                    });
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private long currentTimeMillis() {
        // Uses the monotonic nanosecond clock so tap timing is unaffected by wall-clock changes.
        return System.nanoTime() / 1000000;
    }

    // prev/next seek about 10%
    private int seekStep() {
        // Example: a 4000 ms play range gives a 400 ms step for the previous and next buttons.
        return (int) ((playEndMs - playStartMs) * 0.1);
    }

    @OnClick
    @Override
    public void waveformZoomIn() {
        // The waveform rescales its own positions, so markers, limits and offset are copied back
        // from it; targetOffset is matched so no easing follows the zoom.
        waveformView.zoomIn();
        startPixel = waveformView.getStart();
        endPixel = waveformView.getEnd();
        maxPixel = waveformView.getFrameCount();
        minPixel = waveformView.getOffsetPixels();
        offset = waveformView.getOffset();
        targetOffset = offset;
        updateUi();
    }

    @OnClick
    @Override
    public void waveformZoomOut() {
        waveformView.zoomOut();
        startPixel = waveformView.getStart();
        endPixel = waveformView.getEnd();
        maxPixel = waveformView.getFrameCount();
        minPixel = waveformView.getOffsetPixels();
        offset = waveformView.getOffset();
        targetOffset = offset;
        updateUi();
    }

    @OnClick
    public void onHelpClicked() {
        presenter.showTutorial();
    }

    @OnClick
    void onPlayClicked() {
        // Plays the selection from the start marker to the end marker, or stops if already
        // playing.
        startPlayback(startPixel);
    }

    @OnClick
    void onSave() {
        // Playback stops first so the player is not running while the presenter saves.
        if (isPlaying) {
            stopPlayback();
        }

        // Fake pixels are removed, then the times are converted back to frames for the presenter.
        double startTime = waveformView.pixelsToSeconds(startPixel - waveformView.getFakePixels());
        double endTime = waveformView.pixelsToSeconds(endPixel - waveformView.getFakePixels());

        int startFrame = waveformView.secondsToPixels(startTime);
        int endFrame = waveformView.secondsToPixels(endTime);
        // Duration rounds to whole seconds before becoming milliseconds; example: 3.2 s to 10.9 s
        // gives 7.7 + 0.5, truncated to 8, sent as 8000.
        int duration = (int) (endTime - startTime + 0.5);
        String title = titleAudio.getText().toString().trim();
        presenter.saveSound(title, startFrame, endFrame, duration * 1000);
    }

    @OnClick
    void onMarkStartClicked() {
        if (isPlaying) {
            // Only works during playback; the playhead time is turned into a waveform pixel by
            // adding the fake pixels back.
            startPixel = waveformView.millisToPixels(mediaPlayer.getCurrentPosition()) + waveformView.getFakePixels();
            updateUi();
        }
    }

    @OnClick
    void onMarkEndClicked() {
        if (isPlaying) {
            // Setting the end also stops playback, so the new end is not passed.
            endPixel = waveformView.millisToPixels(mediaPlayer.getCurrentPosition()) + waveformView.getFakePixels();
            updateUi();
            stopPlayback();
        }
    }

    @OnClick
    public void onStartPlusMinusClicked(View view) {
        // Each press shifts the start by 0.1 s in pixels at the current zoom, not past the end
        // marker, then clamps it to the pixel limits.
        double time = (view.getId() == R.id.minus_start) ? -0.1 : 0.1;
        startPixel += waveformView.scaledToPixels(time);
        if (startPixel > endPixel) {
            startPixel = endPixel;
        }
        startPixel = clampPixel(startPixel);
        updateUi();
    }

    @OnClick
    void onEndPlusMinusClicked(View view) {
        // Same as the start buttons but for the end, which cannot move before the start marker.
        double time = (view.getId() == R.id.minus_end) ? -0.1 : 0.1;
        endPixel += waveformView.scaledToPixels(time);
        if (endPixel < startPixel) {
            endPixel = startPixel;
        }
        endPixel = clampPixel(endPixel);
        updateUi();
    }

    @OnClick
    void onPrevClicked() {
        if (isPlaying) {
            // While playing, previous seeks back one step but not before playStartMs; when stopped
            // it focuses and jumps to the start marker.
            int newPos = mediaPlayer.getCurrentPosition() - seekStep();
            if (newPos < playStartMs) {
                newPos = playStartMs;
            }
            mediaPlayer.seekTo(newPos);
        } else {
            startMarker.requestFocus();
            onMarkerClick(startMarker);
        }
    }

    @OnClick
    void onNextClicked() {
        if (isPlaying) {
            // While playing, next seeks forward one step but not past playEndMs; when stopped it
            // jumps to the end marker.
            int newPos = mediaPlayer.getCurrentPosition() + seekStep();
            if (newPos > playEndMs) {
                newPos = playEndMs;
            }
            mediaPlayer.seekTo(newPos);
        } else {
            endMarker.requestFocus();
            onMarkerClick(endMarker);
        }
    }

    @OnClick
    void onInfoClicked() {
        presenter.showSoundInfo();
    }

    @Override
    public void showInfoDialog(EditInfo info) {
        // The duration is the full real length, maxPixel without the fake pixels, followed by the
        // seconds character.
        InfoFragmentDialog.newInstance(info.getPath(), info.getArtist(),
                info.getInfo(), formatPixelTime(maxPixel - waveformView.getFakePixels()) + " "
                        + getString(R.string.seconds_char))
                .show(getFragmentManager(), "info_dialog");
    }

    @Override
    @OnClick
    public void onBackPressed() {
        presenter.closeScreen();
    }

    private View.OnKeyListener keyListener = (v, keyCode, event) -> {
        // Enter is consumed for both key down and key up and ends editing, letting the ticker
        // update the field again.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            clearFocusFromTexts();
            return true;
        }
        return false;
    };

    private void refreshTexts() {
        // A field is rewritten only when its marker changed and the user is not typing in it, so
        // typed text is not overwritten.
        if (startPixel != lastStartText && !startText.hasFocus()) {
            startText.setText(formatPixelTime(startPixel - waveformView.getFakePixels()));
            lastStartText = startPixel;
            updateSelectedLength();
        }
        if (endPixel != lastEndText && !endText.hasFocus()) {
            endText.setText(formatPixelTime(endPixel - waveformView.getFakePixels()));
            lastEndText = endPixel;
            updateSelectedLength();
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only focused fields are parsed, so text set by refreshTexts while unfocused does not
            // feed back into the markers.
            if (startText.hasFocus()) {
                try {
                    int newStartPix = waveformView.scaledToPixels(
                            Double.parseDouble(startText.getText().toString())) + waveformView.getFakePixels();

                    // A start before minPixel or past the end marker is refused, and the field
                    // reverts to the current start with the cursor at the end.
                    if (newStartPix >= minPixel && newStartPix <= endPixel) {
                        startPixel = newStartPix;
                        updateUi();
                    } else {
                        //rollback
                        String currentText = formatPixelTime(startPixel - waveformView.getFakePixels());
                        startText.setText(currentText);
                        startText.setSelection(currentText.length());
                    }
                } catch (NumberFormatException ignored) {
                }
            }

            if (endText.hasFocus()) {
                try {
                    int newEndPix = waveformView.scaledToPixels(
                            Double.parseDouble(endText.getText().toString())) + waveformView.getFakePixels();

                    // An end before the start marker or past maxPixel is refused and the field
                    // reverts to the current end.
                    if (newEndPix >= startPixel && newEndPix <= maxPixel) {
                        endPixel = newEndPix;
                        updateUi();
                    } else {
                        //rollback
                        String currentText = formatPixelTime(endPixel - waveformView.getFakePixels());
                        endText.setText(currentText);
                        endText.setSelection(currentText.length());
                    }
                } catch (NumberFormatException ignored) {
                }
            }
            // Runs after either field changes so the selected length tracks the markers.
            updateSelectedLength();
        }
    };

    @Override
    public void onMarkerFocus(MarkerView marker) {
    }

    @Override
    public void onKeyReleased() {
    }
}
