package co.eltaria.recorder.features.record.data;

import dagger.MembersInjector;

/**
 * The fields are assigned directly, so recordController and notifications must stay non-private.
 */
public final class AudioRecordServiceMembersInjector {

  public AudioRecordServiceMembersInjector() {
  }

  public static void injectRecordController(AudioRecordService instance, RecordController recordController) {
    instance.recordController = recordController;
  }

  public static void injectNotifications(AudioRecordService instance, RecordNotifications notifications) {
    instance.notifications = notifications;
  }
}
