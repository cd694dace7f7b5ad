package co.eltaria.recorder.features.record.data;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import co.eltaria.recorder.data.db.CallStore;
import co.eltaria.recorder.data.preferences.CallPreferences;
import co.eltaria.recorder.features.cloud.sync.SyncRequestListener;
import co.eltaria.recorder.features.record.model.RecordTime;
import co.eltaria.recorder.features.user.UpgradeManager;
import co.eltaria.recorder.models.CallDb;
import co.eltaria.recorder.utils.StoragePaths;
import timber.log.Timber;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RecordSaver {
	protected final SyncRequestListener cloudUploader;
	protected final CallStore recordDao;
	protected final CallPreferences callPreferences;
	protected final UpgradeManager userSession;

	@Inject
	public RecordSaver(SyncRequestListener cloudUploader,
					   CallStore recordDao,
					   CallPreferences callPreferences,
					   UpgradeManager userSession) {
		this.cloudUploader = cloudUploader;
		this.recordDao = recordDao;
		this.callPreferences = callPreferences;
		this.userSession = userSession;
	}


	/**
	 * Only builds the path: records dir + "/" + the prefixed name. No file is created or checked
	 * here.
	 */
	public File getRecordFile(String extension) {
		String path;
		String name = StoragePaths.withTimestampPrefix(extension);
		path = StoragePaths.getRecordsDir().getPath();
		path += "/" + name;
		return new File(path);
	}

	protected void save(RecordTime time, String path) {
		Timber.d("SaveHelper/ SAVED TO %s", path);
		// The cast applies to millis before the division, and the result truncates; for example,
		// 65,400 ms gives 65 s. It is computed up front so both callbacks below use the same
		// value. A stop before the first tick has no time yet and saves 0 s.
		int seconds = time == null ? 0 : (int)time.millis / 1000;

		Single.just(new CallDb())
				.map(callDb -> {
					// Call fields are read from callPreferences here, and the callback below
					// clears that storage, so these reads must come first.
					callDb.setNumber(getCallNumber());
					callDb.setFilePath(path);
					callDb.setType(callPreferences.getCallType());
					callDb.setDuration(seconds);
					callDb.setDate(callPreferences.getCallStartDate());
					return callDb;
				})
				.subscribeOn(Schedulers.io())
				.doOnEvent((callDb, throwable) -> {
					callPreferences.clear();
				})
				.flatMapCompletable(callDb -> Completable.fromAction(() -> recordDao.updateCall(callDb)))
				.subscribe(() -> onSaved(seconds), Timber::e);
	}

	private void onSaved(int seconds) {
		// Coins granted equal the whole seconds saved; a sync is requested after that.
		userSession.addCoins(seconds);
		cloudUploader.onSyncRequested(false);
	}


	private String getCallNumber() {
		return callPreferences.getCallNumber();
	}

}
