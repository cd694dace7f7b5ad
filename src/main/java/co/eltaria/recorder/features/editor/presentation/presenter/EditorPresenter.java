/*
 * Drives the audio editor screen. On first attach it starts three streams from the interactor: the
 * title, the load progress and the audio itself. Each runs off the main thread and is delivered
 * back on it to the view state. The titleSet and modelLoaded flags track what has arrived, and
 * once both hold, the shared subscriptions container is cleared, which also stops progress
 * updates. Load and save failures are mapped from the exception message to string resources, and a
 * successful save is reported through the router and analytics.
 */
package co.eltaria.recorder.features.editor.presentation.presenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import co.eltaria.recorder.R;
import co.eltaria.recorder.actions.ActionCreator;
import co.eltaria.recorder.data.analytics.CompositeAnalytics;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.editor.AudioEditorInteractor;
import co.eltaria.recorder.features.editor.model.SoundFile;
import co.eltaria.recorder.features.editor.presentation.view.EditorView;
import co.eltaria.recorder.models.AudioItem;

import com.arellomobile.mvp.MvpPresenter;
import timber.log.Timber;

import javax.inject.Inject;

public class EditorPresenter extends MvpPresenter<EditorView> {
  private final CompositeAnalytics analytics;
  private final ActionCreator router;
  private final AudioEditorInteractor soundEditor;
  /**
   * Holds the three loading subscriptions; clear() disposes them but leaves the container usable
   * for later adds.
   */
  private final CompositeDisposable subscriptions = new CompositeDisposable();
  /**
   * Each flag is set only in its main-thread callback, and disposeWhenReady needs both to be true.
   */
  private boolean titleSet = false;
  private boolean modelLoaded = false;

  @Inject
  public EditorPresenter(ActionCreator router, AudioEditorInteractor soundEditor,
      CompositeAnalytics analytics) {
    this.router = router;
    this.soundEditor = soundEditor;
    this.analytics = analytics;
  }

  /**
   * Moxy calls this once per presenter, so loading starts once even if the view is recreated;
   * later views receive the recorded commands instead.
   */
  @Override protected void onFirstViewAttach() {
    super.onFirstViewAttach();
    Timber.d("EDITOR/ FIRST TIME");
    subscribeToData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears every subscription added in subscribeToData before resetting the editor component.
    subscriptions.clear();
    DataComponentHolder.resetEditorComponent();
  }

  public void closeScreen() {
    router.closeEditor();
  }

  // Once both the title and the sound model have arrived, the remaining subscriptions are dropped.
  private void disposeWhenReady() {
    if (titleSet && modelLoaded) {
      subscriptions.clear();
    }
  }

  private void subscribeToData() {
    // Shown before subscribing; hidden again only by onSoundLoaded or onLoadError.
    getViewState().toggleLoadingFile(true);

    // Title errors are only logged, with no dialog.
    Disposable titleSubscription = soundEditor.resolveTitle()
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::showTitle, this::logError);

    Observable<Integer> progressUpdates = soundEditor.getProgress()
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread());

    Disposable progressSubscription = progressUpdates.subscribe(ProgressConsumer.create(getViewState()));

    // Loading runs on the io scheduler; failures go to onLoadError, which also clears the title
    // and progress subscriptions.
    Disposable dataSubscription = soundEditor.loadAudio()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onSoundLoaded, this::onLoadError);

    // All three go into one container. Clearing it in disposeWhenReady, onLoadError or onDestroy() drops
    // every one at once.
    subscriptions.add(titleSubscription);
    subscriptions.add(progressSubscription);
    subscriptions.add(dataSubscription);
  }

  private void showTitle(String title) {
    getViewState().updateTitle(title);
    titleSet = true;
    disposeWhenReady();
  }

  private void logError(Throwable throwable) {
    Timber.e(throwable);
  }

  private void onSoundLoaded(SoundFile soundModel) {
    getViewState().toggleLoadingFile(false);
    getViewState().initializeSoundModel(soundModel);
    modelLoaded = true;
    disposeWhenReady();
    // While isEditorOpenedFirst() is true, the tutorial is shown and then the flag is turned off
    // through clearEditorOpenedFirst.
    if (soundEditor.isEditorOpenedFirst()) {
      getViewState().showTutorial();
      soundEditor.clearEditorOpenedFirst();
    }
  }

  private void onLoadError(Throwable throwable) {
    Timber.e(throwable);
    subscriptions.clear();
    getViewState().toggleLoadingFile(false);

    // A null message cannot be matched, so it falls back to the generic read_error dialog.
    String message = throwable.getMessage();
    if (message != null) {
      showLoadError(message);
    } else {
      getViewState().showErrorDialog(R.string.read_error);
    }
  }

  /**
   * Matches the message by exact, case-sensitive equality, so "file too big" fails all three tests
   * and yields read_error. Only "File too big" also closes the editor. Both load and save errors
   * pass through here.
   */
  private void showLoadError(String message) {
    if (message.equals("extension is not supported")) {
      getViewState().showErrorDialog(R.string.bad_extension_error);
    } else if (message.equals("no unique file name")) {
      getViewState().showErrorDialog(R.string.no_unique_filename);
    } else if (message.equals("File too big")) {
      getViewState().showErrorDialog(R.string.file_too_big);
      router.closeEditor();
    } else {
      getViewState().showErrorDialog(R.string.read_error);
    }
  }

  public void discardChanges() {
    soundEditor.stopProcessing();
  }

  public void showSoundInfo() {
    // This subscription is not added to subscriptions, so onDestroy() does not clear it. The same holds
    // for the save chain.
    soundEditor.getEditorData()
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(InfoDialogConsumer.create(getViewState()), Timber::e);
  }

  /**
   * Shows the saving overlay, trims on the io scheduler and handles the outcome on the main
   * thread; the frames and duration pass to the interactor unchanged.
   */
  public void saveSound(String name, int startFrame, int endFrame, int durationMs) {
    getViewState().toggleLoading(true, R.string.saving);
    soundEditor.saveTrimmedAudio(name, startFrame, endFrame, durationMs)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(audioItem -> {
          onSoundSaved(audioItem, name);
        }, this::onSaveError);
  }

  /**
   * With name "Take 1" the dispatched text is "Take 1 " followed by getSavedMessage(). The overlay
   * is hidden first, then analytics is tracked, then the saved item is dispatched under the key
   * "player".
   */
  private void onSoundSaved(AudioItem item, String name) {
    getViewState().toggleLoading(false, R.string.empty);
    router.dispatchText(name
        + " "
        + soundEditor.getSavedMessage());
    analytics.trackRecordingEdited();
    router.dispatchKeyValue("player", item);
  }

  private void onSaveError(Throwable throwable) {
    Timber.e(throwable);
    getViewState().toggleLoading(false, R.string.empty);
    String message = throwable.getMessage();

    if (message != null) {
      showLoadError(message);
    } else {
      // Without a message, the failure goes to the router as a string id instead of to a view
      // dialog.
      router.dispatchInt(R.string.file_was_not_saved);
    }
  }

  public void showTutorial() {
    getViewState().showTutorial();
  }
}
