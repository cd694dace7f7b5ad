/*
 * Holds what every cloud sync shares: the context, router, call store, listener and upgrade
 * manager, plus the state of one sync run. Subclasses implement connect, select, sync and execute,
 * set running and syncDisposable when a run starts, and end it through finishSync. Errors go
 * through handleError, which logs them and ends the run as incomplete. The helpers save merged
 * records, look records up by path, drop records that failed to download, and ask the media
 * scanner to index new files.
 */
package co.eltaria.recorder.features.cloud.sync;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import co.eltaria.recorder.actions.ActionCreator;
import co.eltaria.recorder.data.db.CallStore;
import co.eltaria.recorder.features.cloud.model.CloudDiff;
import co.eltaria.recorder.features.user.UpgradeManager;
import co.eltaria.recorder.models.CallDb;

import com.crashlytics.android.Crashlytics;
import timber.log.Timber;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractCloudSync {

  protected final Context context;

  protected final ActionCreator router;

  protected final CallStore dataStore;

  protected final SyncListener listener;

  protected final UpgradeManager userSession;

  /**
   * Subscription of the current run; volatile because it is written when a run starts and read
   * from Rx callbacks that may run on other threads.
   */
  protected volatile Disposable syncDisposable;

  /**
   * True while a run is active so a second sync does not start on top of it; subclasses set it and
   * cancelSync clears it.
   */
  protected volatile boolean running;

  protected AbstractCloudSync(Context context, ActionCreator router, CallStore dataStore,
      SyncListener syncListener, UpgradeManager userSession) {
    this.context = context;
    this.router = router;
    this.dataStore = dataStore;
    this.listener = syncListener;
    this.userSession = userSession;
  }

  protected abstract void connect(boolean sync);

  /**
   * Deferred: dataStore.replaceAll runs only when the Completable is subscribed, on the
   * subscribing thread.
   */
  protected final Completable saveRecords(List<CallDb> values) {
    return Completable.fromAction(() -> dataStore.replaceAll(values));
  }

  /**
   * Linear scan by exact string match; the first matching record wins and null means no record has
   * that path.
   */
  protected final CallDb findByPath(List<CallDb> list, String path) {
    for (CallDb record : list) {

      if (record.getFilePath().equals(path)) {
        return record;
      }
    }
    return null;
  }

  /**
   * Drops the records whose path is the "path error" marker that failed downloads produce; the
   * others keep their order.
   */
  protected final List<CallDb> filterValid(List<CallDb> downloaded) {
    List<CallDb> valid = new ArrayList<>();
    for (CallDb call : downloaded) {
      if (!call.getFilePath().equals("path error")) {
        valid.add(call);
      }
    }
    return valid;
  }

  protected final boolean fileExists(String path) {
    File file = new File(path);
    return file.exists();
  }

  /**
   * A null argument is ignored; an IOException from close is passed to Timber.e and never
   * rethrown.
   */
  protected final void closeQuietly(Closeable closeable) {
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (IOException e) {
      Timber.e(e);
    }
  }

  /**
   * Broadcasts a media scanner request for the file so the system indexes it.
   */
  protected final void scanMedia(File file) {
    Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    Uri contentUri = Uri.fromFile(file);
    scanFileIntent.setData(contentUri);
    context.sendBroadcast(scanFileIntent);
  }

  public abstract void select();

  public abstract void sync();

  /**
   * Subclasses override this and must call super so the sync still ends with onSyncFinished(false).
   */
  protected void handleError(Throwable throwable) {
    Timber.e(throwable);
    Crashlytics.logException(throwable);
    finishSync(false);
  }

  public void finishSync(boolean complete) {
    // Cancel first so running is already false when the listener hears the result and may start
    // another sync.
    cancelSync();
    listener.onSyncFinished(complete);
  }

  public void cancelSync() {
    // dispose() is called only when a disposable exists and isDisposed() returns false.
    if (syncDisposable != null && !syncDisposable.isDisposed()) {
      syncDisposable.dispose();
    }
    // Cleared in every case so a later sync can begin a new run.
    running = false;
  }

  protected abstract Single<List<CallDb>> execute(CloudDiff diff);
}
