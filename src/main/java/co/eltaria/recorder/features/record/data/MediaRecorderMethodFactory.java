package co.eltaria.recorder.features.record.data;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new MediaRecorderMethod.
 */
public final class MediaRecorderMethodFactory implements Factory<MediaRecorderMethod> {
  private final Provider<RecordSaver> storageProvider;

  public MediaRecorderMethodFactory(Provider<RecordSaver> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public MediaRecorderMethod get() {
    return new MediaRecorderMethod(storageProvider.get());
  }

  public static MediaRecorderMethodFactory create(Provider<RecordSaver> storageProvider) {
    return new MediaRecorderMethodFactory(storageProvider);
  }
}
