/*
 * Each editor step is a Single that runs only when subscribed and reports thrown exceptions as
 * errors, through the private single helper. loadAudio must finish first, because getEditorData
 * and saveTrimmedAudio read the SoundFile it leaves in sound. While loading, the reader pushes
 * percentages into progress, and stopProcessing makes its next report end the read.
 */
package co.eltaria.recorder.features.editor;

import android.content.Context;

import co.eltaria.recorder.R;
import co.eltaria.recorder.data.db.AppDatabase;
import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.features.editor.audio.AudioRepository;
import co.eltaria.recorder.features.editor.model.EditInfo;
import co.eltaria.recorder.features.editor.model.SoundFile;
import co.eltaria.recorder.models.AudioItem;
import co.eltaria.recorder.models.CallDb;
import co.eltaria.recorder.utils.StoragePaths;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * The editor's work on one recording: loading it into a SoundFile, describing it, and saving a
 * trimmed copy as a new recording. Errors carry the messages EditorPresenter maps to dialogs.
 */
public class AudioEditorInteractor {
  private final AudioItem item;
  private final Context context;
  private final AppDatabase database;
  private final AudioRepository repository;
  private final RecordPreferences preferences;
  /**
   * Replays the last percent, so a subscriber arriving mid-load sees the current value at once.
   */
  private final BehaviorSubject<Integer> progress = BehaviorSubject.create();
  /**
   * Volatile because stopProcessing and the reading callback may run on different threads. It is
   * never cleared, so later loads on this instance also stop at their first report.
   */
  private volatile boolean cancelled;
  private volatile SoundFile sound;

  @Inject
  public AudioEditorInteractor(AudioItem item, Context context, AppDatabase database,
      AudioRepository repository, RecordPreferences preferences) {
    this.item = item;
    this.context = context;
    this.database = database;
    this.repository = repository;
    this.preferences = preferences;
  }

  /**
   * The title the player shows for the recording, or the file's base name when it has none.
   */
  public Single<String> resolveTitle() {
    return single(() -> item.getTitle() != null && !item.getTitle().isEmpty()
        ? item.getTitle() : StoragePaths.getBaseName(item.getFilePath()));
  }

  public Observable<Integer> getProgress() {
    return progress;
  }

  /**
   * Emits nothing when stopProcessing() cancels the reading.
   */
  public Single<SoundFile> loadAudio() {
    // A cancelled read returns null, which both clears sound and makes the Single emit nothing.
    return single(() -> sound = repository.read(item.getFilePath(), percent -> {
      progress.onNext(percent);
      return !cancelled;
    }));
  }

  public boolean isEditorOpenedFirst() {
    return preferences.isEditorOpenedFirst();
  }

  public void clearEditorOpenedFirst() {
    preferences.setEditorOpenedFirst(false);
  }

  public void stopProcessing() {
    cancelled = true;
  }

  public Single<EditInfo> getEditorData() {
    return single(() -> {
      SoundFile sound = this.sound;
      // For example, 10,000 frames of 1152 samples at 44100 Hz is about 261 s. A read always
      // yields at least one frame, so this is never zero.
      double seconds = sound.getNumFrames() * (double) sound.getSamplesPerFrame() / sound.getSampleRate();
      // Average bitrate of the whole file, tags included: 4,000,000 bytes over 250 s gives
      // 32,000,000 / 250 / 1000 = 128 kbps.
      long kbps = Math.round(new File(sound.getPath()).length() * 8 / seconds / 1000);
      return new EditInfo(item.getFilePath(), item.getTitle(), String.format(Locale.US,
          "%s, %d Hz, %d ch, %d kbps", sound.getFormat(), sound.getSampleRate(),
          sound.getChannels(), kbps));
    });
  }

  /**
   * Writes frames startFrame..endFrame to a new file beside the original and stores it as a new
   * recording of the same call. The item is laid out as the player reads it: title, file path
   * and "mm:ss" length.
   */
  public Single<AudioItem> saveTrimmedAudio(String name, int startFrame, int endFrame, int durationMs) {
    return single(() -> {
      File out = repository.uniqueFile(item.getFilePath());
      repository.write(sound, out, startFrame, endFrame);
      // blockingGet waits on the subscribing thread; the copy inherits the original's number, type
      // and date.
      CallDb original = database.getCallById(item.getId()).blockingGet();
      // Whole seconds, truncated: 65,900 ms becomes 65 and the length text "01:05".
      int seconds = durationMs / 1000;
      CallDb call = new CallDb();
      call.setNumber(original.getNumber());
      call.setType(original.getType());
      call.setDate(original.getDate());
      call.setDuration(seconds);
      call.setFilePath(out.getPath());
      // No id is set here. The loop below finds the stored row by the new path, which is unique
      // because uniqueFile picked an unused name, and the item keeps id 0 if no row matches.
      database.updateCall(call);
      long id = 0;
      for (CallDb saved : database.loadAll().blockingGet()) {
        if (out.getPath().equals(saved.getFilePath())) id = saved.getId();
      }
      return new AudioItem(id, name, out.getPath(),
          String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    });
  }

  public String getSavedMessage() {
    return context.getString(R.string.was_saved);
  }

  /**
   * Runs the work when subscribed; a null result (cancelled) emits nothing.
   */
  private static <T> Single<T> single(Callable<T> work) {
    // Thrown exceptions, such as the NullPointerException when sound is still null, go to
    // tryOnError. If the subscriber has already gone, tryOnError drops them rather than raising
    // them globally.
    return Single.<T>create(emitter -> {
      try {
        T result = work.call();
        if (result != null) emitter.onSuccess(result);
      } catch (Exception e) {
        emitter.tryOnError(e);
      }
    });
  }
}
