package co.eltaria.recorder.features.record.data;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.record.model.RecordTime;
import co.eltaria.recorder.main.presentation.MainActivity;
import timber.log.Timber;

import javax.inject.Inject;

/**
 * Foreground recording service. Starting it with no action starts a recording, and notification
 * actions come back through onStartCommand. Bound clients reach it through LocalBinder.
 */
public class AudioRecordService extends Service {

    @Inject public RecordController recordController;
    @Inject public RecordNotifications notifications;
    private LocalBinder binder;
    private RecordTime progress = new RecordTime();
    private Disposable subscription;
    /**
     * True only between onBind/onRebind and onUnbind. It decides whether notification actions are
     * echoed to bound clients.
     */
    private boolean clientBound = false;

    @Override public IBinder onBind(Intent intent) {
        clientBound = true;
        return binder;
    }

    @Override public void onCreate() {
        super.onCreate();
        DataComponentHolder.getAppComponent().inject(this);
        binder = new LocalBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY restarts arrive with a null intent. Returning NOT_STICKY here keeps such a
        // restart from starting a recording.
        if (intent == null) return START_NOT_STICKY;
        String action;
        if (intent.getAction() != null) {
            action = intent.getAction();
            Timber.d("SERVICE/ action %s client %s", action, clientBound);

            // OPEN_APP returns early, so it is never broadcast to bound clients.
            if (action.equals("tap.acr.recorder.OPEN_APP")) {
                openMainActivity();
                return START_STICKY;
            } else if (clientBound) {
                Intent i = new Intent();
                i.putExtra("tap.acr.recorder.ACTION_IN_SERVICE", action);
                i.setAction("tap.acr.recorder.ACTION_IN_SERVICE");
                LocalBroadcastManager.getInstance(this).sendBroadcast(i);
            }

            switch (action) {
                case "tap.acr.recorder.STOP":
                    Timber.d("SERVICE/ ACTION SWITCH STOP");
                    // startForeground comes before stopSelf, so this start is put in the
                    // foreground even when it only carries a stop request. It uses the last known
                    // progress.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForeground(100, notifications.buildRecordingNotification
                                (progress, recordController.isPaused()));
                    }
                    stopSelf();
                    break;
                case "tap.acr.recorder.PAUSE":
                    pause();
                    break;
                case "tap.acr.recorder.RESUME":
                    resume();
                    break;
            }

        } else {
            // An intent with no action starts a recording. The first notification shows zero
            // elapsed time until the status stream emits.
            startRecording();
            startForeground(100, notifications.buildRecordingNotification
                    (new RecordTime(), recordController.isPaused()));
        }
        return START_STICKY;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        releaseRecording();
    }

    private void releaseRecording() {
        // isRecording is read before the session is released, so the "recorded" notification
        // appears only if a recording was running.
        boolean wasRecording = isRecording();
        Timber.d("REC/ Destroy rec %s", wasRecording);
        releaseSession();
        disposeSubscription();
        stopForeground(true);
        notifications.cancelRecordingNotification();
        if (wasRecording) notifications.showRecordedNotification();
    }

    private void openMainActivity() {
        // The activity is not opened while RecordingCounter reports an active holder.
        if (!RecordingCounter.isActive()) {
            Intent intent = new Intent(AudioRecordService.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    private void startRecording() {
        // A repeated start replaces the status subscription, so the earlier one is released.
        disposeSubscription();
        recordController.start();
        // Each status emission stores the progress and reposts notification 100, which replaces
        // the foreground notification.
        subscription = recordController.getStatusStream().subscribe(this::updateNotification);
    }

    private void releaseSession() {
        disposeSubscription();
        recordController.stop();
    }

    private void disposeSubscription() {
        if (subscription != null) subscription.dispose();
    }

    public Observable<RecordTime> progressStream() {
        return recordController.getStatusStream();
    }

    private void updateNotification(RecordTime progress) {
        this.progress = progress;
        notifications.postNotification(100, this.progress, recordController.isPaused());
    }

    public void pause() {
        recordController.pause();
        // Reposts right away so the notification's paused flag changes without waiting for a
        // status update.
        updateNotification(progress);
    }

    public boolean isRecording() {
        return recordController.isRecording();
    }

    public boolean isPaused() {
        return recordController.isPaused();
    }

    public void resume() {
        // Does not repost. The notification changes only on the next status update.
        recordController.resume();
    }

    @Override public boolean onUnbind(Intent intent) {
        clientBound = false;
        // Returning true makes the system call onRebind for later binds, so clientBound is set
        // again.
        return true;
    }

    @Override public void onRebind(Intent intent) {
        clientBound = true;
    }

    public class LocalBinder extends Binder {

        public AudioRecordService getService() {
            return AudioRecordService.this;
        }

    }
}
