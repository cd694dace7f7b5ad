/*
 * Dagger factory whose get() builds a new AudioRepository around the Context the provider returns
 * at that moment; create is the static form of the constructor for generated wiring.
 */
package co.eltaria.recorder.features.editor.audio;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioRepositoryFactory implements Factory<AudioRepository> {
  private final Provider<Context> contextProvider;

  public AudioRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioRepository get() {
    return new AudioRepository(contextProvider.get());
  }

  public static AudioRepositoryFactory create(Provider<Context> contextProvider) {
    return new AudioRepositoryFactory(contextProvider);
  }
}
