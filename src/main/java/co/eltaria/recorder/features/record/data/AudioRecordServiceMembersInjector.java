package co.eltaria.recorder.features.record.data;

import dagger.MembersInjector;

/**
 * The fields are assigned directly, so recordingManager and notifications must stay non-private.
 */
public final class AudioRecordServiceMembersInjector {

  public AudioRecordServiceMembersInjector() {
  }

  public static void injectRecordingManager(AudioRecordService instance, RecordController recordingManager) {
    instance.recordingManager = recordingManager;
  }

  public static void injectNotifications(AudioRecordService instance, RecordNotifications notifications) {
    instance.notifications = notifications;
  }
}
