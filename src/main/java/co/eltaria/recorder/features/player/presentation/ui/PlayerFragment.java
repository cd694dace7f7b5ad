/*
 * Plays one recording. The AudioItem from the arguments is checked, then a MediaPlayer is prepared
 * synchronously and started the first time the view is created. Progress is shown two ways at
 * once: an ObjectAnimator slides the seek bar toward its end while a one-second Handler loop
 * rewrites the time label. Pausing, stopping, completion, focus loss and lifecycle callbacks
 * cancel both and give up audio focus. Stopping also releases the player, so the next play builds
 * a new one from the start. Errors are logged, then routed to the presenter's interstitial ad once
 * the fragment is resumed and visible.
 */
package co.eltaria.recorder.features.player.presentation.ui;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.eltaria.recorder.R;
import co.eltaria.recorder.base.BaseProgressFragment;
import co.eltaria.recorder.data.ads.AdChain;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.player.presentation.presenter.PlayerPresenter;
import co.eltaria.recorder.features.player.presentation.view.PlayerView;
import co.eltaria.recorder.actions.BackPressListener;
import co.eltaria.recorder.models.AudioItem;

import com.crashlytics.android.Crashlytics;
import com.sdsmdg.kd.trianglify.views.TrianglifyView;

import es.claucookie.miniequalizerlibrary.EqualizerView;
import timber.log.Timber;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Player screen for a single recording. It plays the file whose path is AudioItem.getFilePath(), shows
 * progress and an ad, and routes back navigation through an interstitial.
 */
public class PlayerFragment extends BaseProgressFragment implements BackPressListener, PlayerView {

    @BindView(R.id.iv_play_pause) ImageView ivPlayPause;
    @BindView(R.id.title) TextView toolbarTitle;
    @BindView(R.id.title_audio) TextView audioTitle;
    @BindView(R.id.tv_current_progress) TextView tvCurrentProgress;
    @BindView(R.id.tv_recording_length) TextView tvRecordingLength;
    @BindView(R.id.seekbar_play) SeekBar seekbarPlay;
    @BindView(R.id.pbAdLoading) ProgressBar adLoading;
    @BindView(R.id.fl_adplaceholder) FrameLayout nativeAd;
    @BindView(R.id.equalizer_view) EqualizerView equalizer;
    @BindView(R.id.trianglify_background) TrianglifyView trianglifyView;

    @BindArray(R.array.triangle_colors) int[] colors;
    
    private Unbinder unbinder;

    private AudioManager audioManager;

    /**
     * Created with the fragment, so it posts to the looper of the thread that constructs it;
     * progressRunnable is posted and removed only through this handler.
     */
    private final Handler progressHandler = new Handler();
    /**
     * Passed to AudioFocusRequest on Android O and later, so focus changes are delivered on its
     * looper.
     */
    private Handler focusHandler = new Handler();
    /**
     * Kept so stopProgressAnimation can cancel the running seek-bar animation; each
     * startProgressAnimation replaces it.
     */
    private ObjectAnimator progressAnimator;

    private File audioFile;
    private AudioItem audioItem;

    /**
     * Assigned by PlayerFragmentPresenterBinder.PresenterBinding, not by this class.
     */
    PlayerPresenter presenter;
    /**
     * Returns the presenter held by the player component in DataComponentHolder.
     */
    public PlayerPresenter providePresenter() {
        return DataComponentHolder.getPlayerComponent().getPresenter();
    }

    private MediaPlayer mediaPlayer = null;

    /**
     * True between a successful start or resume and the next pause or stop; onPlayPauseClicked
     * uses it to choose between play and pause.
     */
    private boolean playing = false;
    /**
     * Instance state that outlives the view, so a fragment whose view is rebuilt does not prepare
     * and start the file a second time.
     */
    private boolean prepared = false;
    /**
     * Set by handleError when an error happens before onResume; onResume then shows the
     * interstitial instead of loading the ad.
     */
    private volatile boolean pendingNavigation = false;
    /**
     * Becomes true in onResume; handleError reads it to decide whether to navigate now or defer to
     * onResume.
     */
    private volatile boolean resumed = false;

    /**
     * At the end of the file the player is released and the UI is reset to zero, then the rate-us
     * dialog is offered.
     */
    private final MediaPlayer.OnCompletionListener completionListener = mediaPlayer -> {
        stopPlayback();
        presenter.showRateUs(getActivity());
    };

    /**
     * Refreshes the time label from the player's position and reposts itself for one second later;
     * the loop ends once mediaPlayer is null or the callback is removed.
     */
    private final Runnable progressRunnable = () -> {
        if (mediaPlayer != null) {
            showTime(mediaPlayer.getCurrentPosition());
            scheduleProgressUpdate();
        }
    };

    /**
     * Either outcome of the ad chain hides the loading spinner; the null checks cover callbacks
     * that arrive after unbind has cleared the view.
     */
    private AdChain.ChainListener adListener = new AdChain.ChainListener() {
        @Override
        public void onDisplayed() {
            if (adLoading != null) adLoading.setVisibility(View.GONE);
        }

        @Override
        public void onAllFailed() {
            if (adLoading != null) adLoading.setVisibility(View.GONE);
        }
    };

    /**
     * Regaining focus restores full volume and starts the player, a transient or permanent loss
     * pauses it, and a duckable loss lowers the volume to 20 percent.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(1.0f, 1.0f);
                    mediaPlayer.start();
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                pausePlayback();
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(0.2f, 0.2f);
                }
                break;
        }
    };

    /**
     * The item travels as a Parcelable under the key play_audio, which readArguments reads back.
     */
    public static PlayerFragment newInstance(AudioItem item) {
        PlayerFragment fragment = new PlayerFragment();
        Bundle args = new Bundle();
        args.putParcelable("play_audio", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views are bound before setup uses them, and arguments are read before
        // validation. A failed check returns a view with no seek-bar listener, no titles and no
        // player.
        View view = inflater.inflate(R.layout.fmt_player, container, false);
        unbinder = ButterKnife.bind(PlayerFragment.this, view);
        setupBackground();
        readArguments();
        if (!validateRecording()) {
            return view;
        }
        setupSeekBar();
        bindAudioInfo();
        if (!prepared) {
            prepared = true;
            preparePlayer(0);
        }
        return view;
    }

    private void setupBackground() {
        trianglifyView.setPalette(new com.sdsmdg.kd.trianglify.models.Palette(colors));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view and removes the click listeners, so code that can still run
        // afterwards, such as stopPlayback from onDestroy, null-checks the views it touches.
        unbinder.unbind();
    }

    /**
     * Splits milliseconds into whole minutes and leftover seconds, e.g. 125000 ms gives 2 and 5,
     * which the play_time_format string then formats.
     */
    private void showTime(int milliseconds) {
        final long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        final long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(minutes);
        if (tvCurrentProgress != null) {
            tvCurrentProgress.setText(String.format(getString(R.string.play_time_format), minutes, seconds));
        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            audioItem = args.getParcelable("play_audio");
        } else {
            audioItem = null;
        }
    }

    /**
     * getFilePath() is the recording's path. A null item, an empty path or a nonexistent file each
     * show a toast and fail.
     */
    private boolean validateRecording() {
        // Failures here pass playFailed as false, so handleError shows a toast with the message
        // rather than opening another app.
        if (audioItem == null || TextUtils.isEmpty(audioItem.getFilePath())) {
            handleError(false, new Throwable("No recording or path is empty"));
            return false;
        } else {
            audioFile = new File(audioItem.getFilePath());
        }

        if (!audioFile.exists()) {
            handleError(false, new Throwable(getString(R.string.file_is_not_exist)));
            return false;
        }

        return true;
    }

    /**
     * Every error goes to Crashlytics and Timber. playFailed picks between a toast and handing the
     * file to another app. Navigation then waits for onResume if the fragment has not resumed yet,
     * otherwise it runs once the fragment is visible.
     */
    private void handleError(boolean playFailed, Throwable throwable) {
        Crashlytics.logException(throwable);
        if (!playFailed) {
            Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            openExternally();
        }
        Timber.e(throwable);

        if (!resumed) {
            pendingNavigation = true;
        } else {
            runWhenVisible(() -> presenter.showInterstitialAd(getActivity()));
        }
    }

    private void setupSeekBar() {
        // Seek bar units are milliseconds, because startPlayback sets the max to the player's
        // duration, so progress can go straight to seekTo.
        seekbarPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A user drag seeks at once, cancels the pending label refresh and the bar
                // animation, and restarts the one-second loop; the animation restarts only when
                // tracking stops. With no player, a new one is prepared at the dragged position.
                if (mediaPlayer != null && fromUser) {
                    mediaPlayer.seekTo(progress);
                    progressHandler.removeCallbacks(progressRunnable);
                    stopProgressAnimation();
                    showTime(mediaPlayer.getCurrentPosition());
                    scheduleProgressUpdate();
                } else if (mediaPlayer == null && fromUser) {
                    preparePlayer(progress);
                    scheduleProgressUpdate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Holding the bar stops the label loop so it does not overwrite the time while the
                // user drags.
                if (mediaPlayer != null) {
                    progressHandler.removeCallbacks(progressRunnable);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, seeks to the final position and, if the player is still playing,
                // restarts the animation from there so it covers only the remaining time.
                if (mediaPlayer != null) {
                    progressHandler.removeCallbacks(progressRunnable);
                    mediaPlayer.seekTo(seekbarPlay.getProgress());
                    showTime(mediaPlayer.getCurrentPosition());
                    if (mediaPlayer.isPlaying()) {
                        stopProgressAnimation();
                        startProgressAnimation();
                    }
                    scheduleProgressUpdate();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // An error raised before resume is turned into the interstitial here, instead of
        // presenter.initializeAdvert.
        if (pendingNavigation) {
            runWhenVisible(() -> presenter.showInterstitialAd(getActivity()));
        } else {
            presenter.initializeAdvert();
        }
    }

    // Polls until the fragment is visible, then runs the callback after a short delay.
    private void runWhenVisible(@NonNull final Callback callback) {
        // A Handler built without a looper binds to the calling thread's looper, so the polling
        // and the callback run on the thread that called this method.
        final android.os.Handler uiHandler = new android.os.Handler();
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    uiHandler.postDelayed(CallbackRunnable.create(callback), 150);
                } else if (getActivity() != null) {
                    // Reposts this same runnable, so each call keeps a single 30 ms poll chain
                    // until the fragment is visible. It ends once the fragment has left its
                    // activity, which it then never shows.
                    uiHandler.postDelayed(this, 30);
                }
            }
        }, 30);
    }

    private void scheduleProgressUpdate() {
        // Posts a single refresh one second ahead; progressRunnable reposts itself to keep the
        // loop going.
        progressHandler.postDelayed(progressRunnable, 1000);
    }

    private void bindAudioInfo() {
        // Title and length come straight from the AudioItem; startPlayback sets the length label
        // again when the player starts.
        audioTitle.setText(audioItem.getTitle());
        tvRecordingLength.setText(audioItem.getLength());
    }

    @Override
    public void initializeAdvert(boolean isUpgraded) {
        // Upgraded users get no ad and only the spinner is hidden; otherwise an AdChain fills the
        // placeholder and adListener hides the spinner.
        if (!isUpgraded) {
            new AdChain(getActivity(), nativeAd, adListener).loadCurrent();
        } else {
            adLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Builds and synchronously prepares a player for the file, seeks to position in milliseconds,
     * keeps the screen on and starts it. startPlayback reuses this player instead of making
     * another.
     */
    private void preparePlayer(int position) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioItem.getFilePath());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepare();
            mediaPlayer.seekTo(position);
            mediaPlayer.setOnCompletionListener(completionListener);
        } catch (Exception e) {
            Timber.e(e, "Player/prepareMediaPlayerFromPoint");
            handleError(true, e);
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        startPlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen releases the player entirely, so a later play starts from the
        // beginning.
        if (mediaPlayer != null) {
            stopPlayback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player if onPause has not already done so; the views are unbound by now,
        // which stopPlayback's null checks allow for.
        if (mediaPlayer != null) {
            stopPlayback();
        }
    }

    @OnClick(R.id.iv_play_pause)
    public void onPlayPauseClicked() {
        Timber.d("Clicked: %s", playing);
        // With no player, after a stop, completion or onPause, play builds a new one from the
        // start; with a paused player it resumes in place.
        if (!playing) {
            if (mediaPlayer == null) {
                startPlayback();
            } else {
                resumePlayback();
            }
        } else {
            pausePlayback();
            // Pausing also offers the rate-us dialog, as completion does.
            presenter.showRateUs(getActivity());
        }
    }

    @OnClick(R.id.btn_share)
    public void onShareClicked() {
        // Shares the File set by validateRecording; it stays null when the item or its path was
        // missing.
        presenter.shareFile(audioFile);
    }

    private void startPlayback() {
        requestAudioFocus();
        ivPlayPause.setImageResource(R.drawable.ic_pause);
        try {
            // A player that preparePlayer has prepared and sought is played as it is.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(audioItem.getFilePath());
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepare();
            }
            // prepare() is synchronous, so the player is ready here.
            int duration = mediaPlayer.getDuration();
            // The seek bar range becomes the duration in milliseconds, which seekTo and the
            // animator both rely on.
            seekbarPlay.setMax(duration);
            tvRecordingLength.setText(audioItem.getLength());
            mediaPlayer.start();
            playing = true;
            startProgressAnimation();
        } catch (Exception e) {
            Timber.e("Player/startPlaying %s", e);
            // Failures here count as playback failures, so handleError offers the file to another
            // app.
            handleError(true, new Throwable(e));
            return;
        }
        // Set here as well as in preparePlayer, so a player created in this method also resets the
        // UI at the end of the file.
        mediaPlayer.setOnCompletionListener(completionListener);
        scheduleProgressUpdate();
    }
    
    /**
     * Fetches the system AudioManager once and caches it for the focus methods.
     */
    private void initAudioManager(Context context) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
    }
    
    /**
     * Resumes a paused player in place. The pending refresh is removed first so that
     * scheduleProgressUpdate does not leave two loops running.
     */
    private void resumePlayback() {
        requestAudioFocus();
        ivPlayPause.setImageResource(R.drawable.ic_pause);
        progressHandler.removeCallbacks(progressRunnable);
        try {
            mediaPlayer.start();
            playing = true;
        } catch (Exception e) {
            Timber.e(e);
        }
        startProgressAnimation();
        scheduleProgressUpdate();
    }

    /**
     * Keeps the player and its position, unlike stopPlayback; only the label loop and the
     * animation stop, and focus is released.
     */
    private void pausePlayback() {
        ivPlayPause.setImageResource(R.drawable.ic_play);
        progressHandler.removeCallbacks(progressRunnable);
        try {
            mediaPlayer.pause();
            playing = false;
        } catch (Exception e) {
            Timber.e(e);
        }
        stopProgressAnimation();
        abandonAudioFocus();
    }

    /**
     * stop, reset and release free the player, and nulling it makes the next play build a new one.
     * The view checks let this run after the views are unbound.
     */
    private void stopPlayback() {
        progressHandler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        stopProgressAnimation();
        playing = false;
        if (tvCurrentProgress != null) {
            showTime(0);
        }
        if (seekbarPlay != null) {
            seekbarPlay.setProgress(0);
        }
        if (ivPlayPause != null) {
            ivPlayPause.setImageResource(R.drawable.ic_play);
        }
        allowScreenSleep();
        abandonAudioFocus();
    }

    /**
     * Clears the keep-screen-on flag that preparePlayer sets.
     */
    private void allowScreenSleep() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Hands the recording to another app through a FileProvider URI with read permission, and
     * launches nothing when no app resolves the intent. Any exception, including one from
     * FileProvider, is only logged.
     */
    private void openExternally() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            final Context context = getContext();
            if (context == null) return;
            // getUriForFile succeeds only if a provider with this authority, the package name plus
            // .fileprovider, is declared for a path that covers the file.
            Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", audioFile);
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            intent.setDataAndType(fileUri, "audio/*");
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @OnClick(R.id.btn_back)
    @Override
    public void onBackPressed() {
        // Both the on-screen back button and callers of BackPressListener go through the
        // presenter's interstitial.
        presenter.showInterstitialAd(getActivity());
    }

    @OnClick(R.id.btn_edit)
    public void onEditClicked() {
        presenter.openEditor(audioItem);
    }

    private void startProgressAnimation() {
        // Animates the bar from its current progress to its max over the remaining milliseconds,
        // so it moves one unit per millisecond; e.g. a 60000 ms file at 15000 runs for 45000 ms. A
        // negative remainder clamps to zero.
        final int current = mediaPlayer.getCurrentPosition();
        final int duration = Math.max(mediaPlayer.getDuration() - current, 0);
        progressAnimator = ObjectAnimator.ofInt(seekbarPlay, "progress", seekbarPlay.getProgress(), seekbarPlay.getMax());
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.start();
        equalizer.animateBars();
    }

    private void stopProgressAnimation() {
        // Cancels only a running animator; the equalizer check also covers the view having been
        // unbound.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        if (equalizer != null && equalizer.isAnimating()) {
            equalizer.stopBars();
        }
    }

    /**
     * Single-method callback that runWhenVisible takes and CallbackRunnable adapts to a Runnable.
     */
    interface Callback {
        void onReady();
    }

    /**
     * Releases focus with the API the device supports: the request from buildAudioFocusRequest on
     * O and later, the listener on older versions. It does nothing without a context.
     */
    private void abandonAudioFocus() {
        Context context = getContext();
        if (context == null) return;
        initAudioManager(context);
        if (audioManager == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(buildAudioFocusRequest());
        } else {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    /**
     * Requests transient focus, but the result is only logged, so playback goes ahead whether or
     * not focus is granted.
     */
    private void requestAudioFocus() {
        Context context = getContext();
        if (context == null) return;
        initAudioManager(context);
        if (audioManager == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(buildAudioFocusRequest())) {
                Timber.d("Player/ other players Stopped");
            }
        } else {
            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(focusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)) {
                Timber.d("Player/ other players Stopped");
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private AudioFocusRequest buildAudioFocusRequest() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(audioAttributes)
                .setOnAudioFocusChangeListener(focusListener, focusHandler)
                .build();
    }
}
