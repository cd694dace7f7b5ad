package co.eltaria.recorder.features.record.data;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import co.eltaria.recorder.R;
import co.eltaria.recorder.features.record.model.RecordTime;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Builds and posts three notifications on one channel: 100 for recording in progress, 105 for
 * recorded, and 106 for permissions.
 */
@Singleton
public class RecordNotifications {

    private final Context context;
    private final NotificationManager notificationManager;
    private int accentColor;
    // Notification texts
    private String recordingText;
    private String startedText;
    private String permissionsText;
    private String stopText;
    private String pauseText;
    private String resumeText;
    private String timeFormat;
    private String recordedText;

    @Inject public RecordNotifications(Context context) {
        this.context = context;
        notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        loadStrings();
    }

    private void loadStrings() {
        Resources res = context.getResources();
        recordingText = res.getString(R.string.recording);
        startedText = res.getString(R.string.call_recording_started);
        resumeText = res.getString(R.string.resume_recording);
        pauseText = res.getString(R.string.pause_recording);
        stopText = res.getString(R.string.stop_recording);
        timeFormat = res.getString(R.string.record_time_format);
        recordedText = res.getString(R.string.call_been_recorded);
        permissionsText = res.getString(R.string.need_permissions_for_rec);

        accentColor = res.getColor(R.color.colorPrimary);
    }

    public void postNotification(int id, RecordTime progress, boolean paused) {
        // With id 100 this replaces the foreground notification that the service started.
        notificationManager.notify(id, buildRecordingNotification(progress, paused));
    }

    public void showRecordedNotification() {
        notificationManager.notify(105, buildRecordedNotification());
    }

    public void showPermissionNotification() {
        notificationManager.notify(106, buildPermissionNotification());
    }

    public Notification buildRecordingNotification(RecordTime progress, boolean paused) {
        // Called on every build. Creating a channel whose id already exists does not change its
        // importance or sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createChannel();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "co.eltaria.recorder.record_channel")
                .setTicker(startedText)
                .setContentTitle(recordingText)
                .setContentText(formatProgress(progress))
                .setChannelId("co.eltaria.recorder.record_channel")
                .setSound(null)
                .setVibrate(null)
                .addAction(R.drawable.ic_stop_white_24dp, stopText, buildActionIntent("tap.acr.recorder.STOP"))
                .setOngoing(true);

        // From API 23 the mic icon with the accent color is used. Older versions show the launcher
        // icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) builder
                .setSmallIcon(R.drawable.ic_mic)
                .setColor(accentColor);
        else builder.setSmallIcon(R.mipmap.ic_launcher);

        builder.setContentIntent(buildActionIntent("tap.acr.recorder.OPEN_APP"));
        return builder.build();
    }

    @RequiresApi(api = Build.VERSION_CODES.O) private void createChannel() {
        NotificationManager systemService = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (systemService != null) {
            NotificationChannel channel =
                    new NotificationChannel("co.eltaria.recorder.record_channel", "Recording...",
                            NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setSound(null, null);
            channel.enableVibration(false);
            systemService.createNotificationChannel(channel);
        }
    }

    private String formatProgress(RecordTime progress) {
        // The arguments go in as hours, minutes, seconds. The record_time_format placeholders must
        // follow that order.
        return String.format(Locale.getDefault(), timeFormat, progress.hours,
                progress.minutes, progress.seconds);
    }

    private PendingIntent buildActionIntent(String action) {
        Intent intent = new Intent(context, AudioRecordService.class);
        intent.setAction(action);
        // Every action shares request code 100. The PendingIntents stay distinct because the
        // action is part of Intent equality, and flags 0 reuses an existing one unchanged.
        return PendingIntent.getService(context, 100, intent, 0);
    }

    private Notification buildRecordedNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                "co.eltaria.recorder.record_channel")
                .setTicker(recordedText)
                .setContentTitle(recordedText)
                .setChannelId("co.eltaria.recorder.record_channel")
                .setVibrate(null)
                .setSound(null)
                .setAutoCancel(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder
                    .setSmallIcon(R.drawable.ic_mic)
                    .setColor(accentColor);
        } else builder.setSmallIcon(R.mipmap.ic_launcher);

        builder.setContentIntent(buildActionIntent("tap.acr.recorder.OPEN_APP"));
        return builder.build();
    }

    private Notification buildPermissionNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                "co.eltaria.recorder.record_channel")
                .setTicker(permissionsText)
                .setContentTitle(permissionsText)
                .setChannelId("co.eltaria.recorder.record_channel")
                .setSound(null)
                .setVibrate(null)
                .setAutoCancel(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder
                    .setSmallIcon(R.drawable.ic_mic)
                    .setColor(accentColor);
        } else builder.setSmallIcon(R.mipmap.ic_launcher);

        builder.setContentIntent(buildActionIntent("tap.acr.recorder.OPEN_APP"));
        return builder.build();
    }

    public void cancelRecordedNotification() {
        notificationManager.cancel(105);
    }

    public void cancelRecordingNotification() {
        notificationManager.cancel(100);
    }
}
