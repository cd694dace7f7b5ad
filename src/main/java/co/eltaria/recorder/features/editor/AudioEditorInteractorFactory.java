/*
 * Dagger factory for AudioEditorInteractor. Each get() pulls the recording, context, database,
 * audio repository and recording preferences from their providers and builds a new interactor. Two
 * interactors therefore share only what a provider itself hands out twice.
 */
package co.eltaria.recorder.features.editor;

import android.content.Context;

import dagger.internal.Factory;

import co.eltaria.recorder.data.db.AppDatabase;
import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.features.editor.audio.AudioRepository;
import co.eltaria.recorder.models.AudioItem;

import javax.inject.Provider;

public final class AudioEditorInteractorFactory implements Factory<AudioEditorInteractor> {
  /**
   * Supplies the recording the interactor edits; the interactor keeps that AudioItem for its whole
   * life.
   */
  private final Provider<AudioItem> itemProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AppDatabase> databaseProvider;
  private final Provider<AudioRepository> repositoryProvider;
  private final Provider<RecordPreferences> preferencesProvider;

  public AudioEditorInteractorFactory(Provider<AudioItem> itemProvider,
      Provider<Context> contextProvider, Provider<AppDatabase> databaseProvider,
      Provider<AudioRepository> repositoryProvider,
      Provider<RecordPreferences> preferencesProvider) {
    this.itemProvider = itemProvider;
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AudioEditorInteractor get() {
    // Arguments follow the interactor's constructor order: item, context, database, repository,
    // preferences.
    return new AudioEditorInteractor(itemProvider.get(), contextProvider.get(),
        databaseProvider.get(), repositoryProvider.get(), preferencesProvider.get());
  }

  /**
   * Static counterpart of the constructor for generated wiring code.
   */
  public static AudioEditorInteractorFactory create(Provider<AudioItem> itemProvider,
      Provider<Context> contextProvider, Provider<AppDatabase> databaseProvider,
      Provider<AudioRepository> repositoryProvider,
      Provider<RecordPreferences> preferencesProvider) {
    return new AudioEditorInteractorFactory(itemProvider, contextProvider, databaseProvider,
        repositoryProvider, preferencesProvider);
  }
}
