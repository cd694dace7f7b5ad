package co.eltaria.recorder.features.record.data;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. It builds a new AudioRecordMethod per get(), and singleton scope is applied by
 * the component.
 */
public final class AudioRecordMethodFactory implements Factory<AudioRecordMethod> {
  private final Provider<Mp3Storage> storageProvider;

  public AudioRecordMethodFactory(Provider<Mp3Storage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public AudioRecordMethod get() {
    return new AudioRecordMethod(storageProvider.get());
  }

  public static AudioRecordMethodFactory create(Provider<Mp3Storage> storageProvider) {
    return new AudioRecordMethodFactory(storageProvider);
  }
}
