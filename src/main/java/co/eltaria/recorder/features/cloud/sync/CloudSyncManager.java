/*
 * Coordinates cloud sync for whichever storage type is stored in preferences, picking among three
 * AbstractCloudSync instances: 1 is googleSync, 2 is dropboxSync, and any other value is the stub.
 * Sync requests are gated on the enabled flag, the wifi-only rule and userManager access. The
 * storage type, wifi-only flag and sync status are published through BehaviorRelays, which replay
 * their latest value to new subscribers. Providers report back through the SyncListener callbacks,
 * which update preferences and the status relay. The constructor also registers a wifi receiver
 * and subscribes to a wifi/wifi-only combination that is only logged.
 */
package co.eltaria.recorder.features.cloud.sync;

import com.jakewharton.rxrelay2.BehaviorRelay;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import co.eltaria.recorder.actions.ActionCreator;
import co.eltaria.recorder.data.db.CallStore;
import co.eltaria.recorder.data.preferences.CloudPreferences;
import co.eltaria.recorder.data.receiver.WifiStateReceiver;
import co.eltaria.recorder.data.sync.SyncScheduler;
import co.eltaria.recorder.features.cloud.model.SyncSettings;
import co.eltaria.recorder.features.user.UpgradeManager;
import timber.log.Timber;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloudSyncManager implements SyncListener, SyncRequestListener {

  private final AbstractCloudSync dropboxSync;
  private final AbstractCloudSync googleSync;
  private final AbstractCloudSync stubSync;
  /**
   * Holds the stored cloud storage type, the same value selectProvider maps to a provider.
   */
  private final BehaviorRelay<Integer> stateSubject;
  private final BehaviorRelay<Boolean> wifiOnlySubject;
  private final BehaviorRelay<Integer> statusSubject;
  private final CloudPreferences syncPreferences;
  private final WifiStateReceiver networkReceiver;
  private final UpgradeManager userManager;
  private final ActionCreator router;
  private final Context context;

  @Inject public CloudSyncManager(Context context, ActionCreator router, UpgradeManager manager,
      CloudPreferences preferences, CallStore callStore, SyncTokenStore tokenStore) {
    this.context = context;
    this.router = router;
    this.userManager = manager;
    this.googleSync = new GoogleDriveSync(context, manager, router, callStore, this);
    this.dropboxSync = new DropboxSync(context, manager, router, callStore, tokenStore, this);
    this.stubSync = new StubSync(this);
    this.syncPreferences = preferences;
    // Example: with type 1, sync enabled and a successful last sync, the status starts at 3; with
    // type 0 or sync disabled, it starts at 0.
    int cloudStorageType = preferences.getCloudStorageType();
    // status: 0 no sync, 2 waiting, 3 done
    int defaultStatus = cloudStorageType != 0 && preferences.isCloudSyncEnabled()
        ? resolveSyncMode() : 0;
    stateSubject = BehaviorRelay.createDefault(cloudStorageType);
    wifiOnlySubject = BehaviorRelay.createDefault(preferences.isWifiOnly());
    statusSubject = BehaviorRelay.createDefault(defaultStatus);
    networkReceiver = new WifiStateReceiver();
    // Must run last because it reads networkReceiver and wifiOnlySubject, which are assigned just
    // above.
    observeSyncState();
  }

  private int resolveSyncMode() {
    boolean successfulSync = syncPreferences.isLastSyncSuccessful();
    return successfulSync ? 3 : 2;
  }

  private void observeSyncState() {
    context.registerReceiver(networkReceiver, WifiStateReceiver.wifiStateFilter());
    networkReceiver.updateEnabledState(context);
    // combineLatest emits only after both sources have produced a value; wifiOnlySubject has a
    // default, so the first pair arrives with the receiver's first wifi state.
    Observable.combineLatest(networkReceiver.observeWifiState(), wifiOnlySubject, this::combineFlags)
        .subscribeOn(Schedulers.newThread())
        .subscribe(this::logSyncState);
  }

  private void logSyncState(Pair<Boolean, Boolean> flags) {
    // Logged as forbidden only when wifi-only is set and wifi is not reported as enabled; a null
    // wifi flag counts as off.
    if (flags.second != null && flags.second && (flags.first == null || !flags.first)) {
      Timber.d("CLOUD/ sync forbidden");
    } else {
      Timber.d("CLOUD/ sync allowed");
    }
  }

  private Pair<Boolean, Boolean> combineFlags(boolean wifiEnabled, boolean wifiOnly) {
    Timber.d("CLOUD/ sync combine enabled %s only %s", wifiEnabled, wifiOnly);
    return new Pair<>(wifiEnabled, wifiOnly);
  }

  /**
   * Falls back to the stub for any type other than 1 or 2, so the result is never null.
   */
  @NonNull private AbstractCloudSync selectProvider(int type) {
    AbstractCloudSync sync = stubSync;
    switch (type) {
      case 1:
        sync = googleSync;
        break;
      case 2:
        sync = dropboxSync;
        break;
    }
    return sync;
  }

  /**
   * Refuses when sync is off in preferences, or when wifi-only is set and the receiver reports
   * wifi off; wifi state is queried only in the wifi-only case.
   */
  private boolean canSyncNow() {
    boolean wasBlocked = false;
    boolean syncDisabled = !syncPreferences.isCloudSyncEnabled();
    if (wifiOnlySubject.getValue()) {
      wasBlocked = !networkReceiver.updateEnabledState(context);
    }

    if (syncDisabled) {
      Timber.d("CLOUD/ GOOGLE/ TRY SYNC WITH OFF SYNC");
    }

    if (wasBlocked) {
      Timber.d("CLOUD/ GOOGLE/ TRY SYNC WITHOUT WIFI");
    }

    boolean failedSync = wasBlocked || syncDisabled;

    return !failedSync;
  }

  /**
   * The last sync is marked unsuccessful and status set to 1 before deciding. A refusal sets
   * status 2, and only forced requests dispatch "limit reached". An allowed request calls the
   * provider's sync(), which runs the sync.
   */
  @Override public void onSyncRequested(boolean force) {
    syncPreferences.setLastSyncSuccessful(false);
    statusSubject.accept(1);
    boolean allowedToSync = userManager.hasAccess();
    // Force skips canSyncNow but not the access check. For example, force with no access sets
    // status 2 and dispatches "limit reached", while an unforced request on mobile data with
    // wifi-only set just sets status 2.
    if (!(force || canSyncNow()) || !allowedToSync) {
      statusSubject.accept(2);
      if (force) {
        router.dispatch("limit reached", null);
      }
    } else {
      // The provider is looked up from the stored type at request time, so a type changed by
      // setSyncMode takes effect on the next request.
      selectProvider(syncPreferences.getCloudStorageType()).sync();
    }
  }

  public void setWifiOnly(boolean isWifiOnly) {
    syncPreferences.setWifiOnly(isWifiOnly);
    wifiOnlySubject.accept(isWifiOnly);
  }

  public void setSyncEnabled(boolean enable) {
    // Acts only on a real change, so repeated calls with the same value neither request a sync nor
    // touch the scheduler.
    if (syncPreferences.isCloudSyncEnabled() != enable) {
      syncPreferences.setCloudSyncEnabled(enable);
      if (enable) {
        // The preference is written first so the canSyncNow check inside this request sees sync as
        // enabled.
        onSyncRequested(false);
        SyncScheduler.schedule();
      } else {
        statusSubject.accept(0);
        SyncScheduler.cancel();
      }
    }
  }

  public void selectCloudType(int type) {
    selectProvider(type).select();
  }

  public Observable<Integer> observeState() {
    return stateSubject;
  }

  public Observable<Integer> observeStatus() {
    return statusSubject;
  }

  public Single<SyncSettings> observeSettings() {
    // Single.just captures the preferences object, not its values, so both flags are read each
    // time the Single is subscribed.
    return Single.just(syncPreferences)
        .map(prefs -> new SyncSettings(prefs.isCloudSyncEnabled(), prefs.isWifiOnly()));
  }

  @Override public void setSyncMode(int syncType) {
    // The old type is read before being overwritten so a first choice made from type 0 can be
    // detected below.
    int storageType = syncPreferences.getCloudStorageType();
    syncPreferences.setCloudStorageType(syncType);
    stateSubject.accept(syncType);
    if (syncType != 0) {
      statusSubject.accept(2);
    } else {
      statusSubject.accept(0);
    }
    // A first provider choice while sync is off turns sync on, and setSyncEnabled issues its own
    // request before the one below.
    if (storageType == 0 && !syncPreferences.isCloudSyncEnabled()) {
      setSyncEnabled(true);
    }
    onSyncRequested(false);
  }

  @Override public void onSyncStarted() {
    statusSubject.accept(1);
  }

  @Override public void onSyncFinished(boolean success) {
    // The outcome is stored even when sync is disabled or the type is 0, but the status relay is
    // left unchanged in those cases.
    syncPreferences.setLastSyncSuccessful(success);
    if (syncPreferences.isCloudSyncEnabled()) {
      int storageType = syncPreferences.getCloudStorageType();
      if (storageType != 0) {
        if (success) {
          statusSubject.accept(3);
        } else {
          statusSubject.accept(2);
        }
      }
    }
  }
}
