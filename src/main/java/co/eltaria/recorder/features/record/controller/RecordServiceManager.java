/*
 * Starts, stops and binds to AudioRecordService, and publishes its state through relays:
 * statusSubject holds 0 for stopped, 1 for recording and 2 for paused, and textSubject holds
 * elapsed time text. startService starts the foreground service and binds. On connection it reads
 * the service's current state, and while recording it formats the service's progress stream into
 * text. Local broadcasts with pause, resume or stop actions update the status afterwards. A stop,
 * or a service found not recording at connection, leads to unbind, which also unregisters the
 * receiver and clears the progress subscription.
 */
package co.eltaria.recorder.features.record.controller;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import io.reactivex.disposables.CompositeDisposable;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;

import co.eltaria.recorder.R;
import co.eltaria.recorder.features.record.data.AudioRecordService;
import co.eltaria.recorder.features.record.model.RecordTime;
import timber.log.Timber;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RecordServiceManager {

    private final Context context;

    private final PublishRelay<byte[]> audioSubject;
    private final BehaviorRelay<Integer> statusSubject;
    private final BehaviorRelay<String> textSubject;

    /**
     * Set from the binder in onServiceConnected; updateElapsedText reads it.
     */
    private AudioRecordService service;
    /**
     * clear disposes the progress subscriptions but leaves the container usable for the next
     * binding.
     */
    private CompositeDisposable elapsed = new CompositeDisposable();
    /**
     * Set on connection, so unbindService is called only after a connection and at most once per
     * binding.
     */
    private boolean bound;

    @Inject
    public RecordServiceManager(Context context) {
        this.context = context;
        this.statusSubject = BehaviorRelay.create();
        this.textSubject = BehaviorRelay.create();
        this.audioSubject = PublishRelay.create();
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            Timber.d("REC/ Connected");
            bound = true;

            // Casting requires the service to return its LocalBinder; any other binder throws
            // ClassCastException.
            service = ((AudioRecordService.LocalBinder) binder).getService();
            // Reading the current state covers changes made before binding, which no broadcast
            // would report.
            applyServiceStatus(service.isRecording(), service.isPaused());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Timber.d("REC/ Disonnected");
        }
    };

    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without the action extra are skipped; the extra key and the filter action
            // use the same string.
            if (!intent.hasExtra("tap.acr.recorder.ACTION_IN_SERVICE")) return;

            String action = intent.getStringExtra("tap.acr.recorder.ACTION_IN_SERVICE");
            onServiceAction(action);
        }
    };

    private void applyServiceStatus(boolean recording, boolean paused) {
        Timber.d("REC/ onServiceStatusUpdate recording %s paused %s", recording, paused);

        if (recording) {
            // Example: recording and paused gives 2, recording only gives 1, and not recording
            // gives 0 and unbinds.
            if (paused) statusSubject.accept(2);
            else statusSubject.accept(1);
            updateElapsedText();

        } else {
            statusSubject.accept(0);
            unbind();
        }
    }

    private void updateElapsedText() {
        // Each RecordTime from the service becomes a formatted string pushed to textSubject.
        elapsed.add(service
                .progressStream()
                .map(this::formatTime)
                .subscribe(textSubject));
    }

    private String formatTime(RecordTime time) {
        String format = context.getString(R.string.record_time_format);
        // The resource format receives hours, minutes and seconds in that order, in the default
        // locale; millis is not passed.
        return String.format(Locale.getDefault(), format, time.hours, time.minutes, time.seconds);
    }

    public void bind() {
        Intent intent = new Intent(context, AudioRecordService.class);
        // BIND_AUTO_CREATE creates the service if needed, and the receiver is registered without
        // waiting for the connection.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        registerStatusReceiver();
    }

    public void unbind() {
        // The receiver and progress subscription are dropped even if no connection was made yet.
        unregisterStatusReceiver();
        resetTime();

        if (bound) {
            bound = false;
            context.unbindService(serviceConnection);
        }
    }

    private void resetTime() {
        elapsed.clear();
    }

    private void onServiceAction(String action) {
        Timber.d("REC/ onServiceUpdateReceived %s", action);

        switch (action) {
            case "tap.acr.recorder.PAUSE":
                setStatus(2);
                break;
            case "tap.acr.recorder.RESUME":
                setStatus(1);
                break;
            // Stop also unbinds, which unregisters this receiver, so no further actions are
            // handled until the next bind.
            case "tap.acr.recorder.STOP":
                setStatus(0);
                unbind();
                break;
            default:
                //do nothing
        }
    }

    // 0 = stopped, 1 = recording, 2 = paused
    private void setStatus(int status) {
        statusSubject.accept(status);
        // Stopping resets the displayed elapsed time to zero.
        if (status == 0) textSubject.accept("00:00:00");
    }

    private void unregisterStatusReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(statusReceiver);
    }

    private void registerStatusReceiver() {
        LocalBroadcastManager.getInstance(context).registerReceiver(statusReceiver,
                new IntentFilter("tap.acr.recorder.ACTION_IN_SERVICE"));
    }

    public void startService() {
        Intent intent = new Intent(context, AudioRecordService.class);

        // ContextCompat uses startForegroundService where the platform has it and startService on
        // older versions.
        ContextCompat.startForegroundService(context, intent);
        bind();
    }

    public void stopService() {
        // Local state is cleared first; the service is then told to stop through a start intent
        // carrying the STOP action.
        setStatus(0);
        unbind();

        Intent intent = new Intent(context, AudioRecordService.class);
        intent.setAction("tap.acr.recorder.STOP");
        ContextCompat.startForegroundService(context, intent);
    }
}
