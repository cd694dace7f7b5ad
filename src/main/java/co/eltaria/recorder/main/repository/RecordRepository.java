/*
 * Reads and deletes call records through the CallStore database. getAll moves database emissions
 * to the computation scheduler. delete loads the records for the given ids, flags each with the
 * cloud choice, deletes its file, writes the list back with replaceAll and requests a sync only
 * when cloud deletion was asked.
 */
package co.eltaria.recorder.main.repository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import co.eltaria.recorder.data.db.CallStore;
import co.eltaria.recorder.features.cloud.sync.SyncRequestListener;
import co.eltaria.recorder.models.CallDb;
import timber.log.Timber;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class RecordRepository {

    private final SyncRequestListener cloudService;
    private final CallStore database;

    @Inject
    public RecordRepository(SyncRequestListener cloudService, CallStore database) {
        this.cloudService = cloudService;
        this.database = database;
    }

    public Observable<List<CallDb>> getAll() {
        return database.getAllCalls().observeOn(Schedulers.computation());
    }

    public Completable delete(List<Long> ids, boolean deleteFromCloud) {
        Timber.d("Delete from cloud too %s: %s", deleteFromCloud, Arrays.toString(ids.toArray()));
        // For ids [4, 7] and true, if both records load, each gets the flag set and its file
        // deleted, replaceAll receives the two records and one sync request follows.
        return Single.just(ids)
                .subscribeOn(Schedulers.io())
                .flatMap(LoadCallsFunction.create(database))
                .flatMapObservable(Observable::fromIterable)
                .doOnNext(call -> {
                    call.setDeleteFromCloud(deleteFromCloud);
                })
                .map(this::deleteFile)
                .toList()
                .flatMapCompletable(list -> Completable.fromAction(() -> database.replaceAll(list)))
                .doOnComplete(() -> {
                    if (deleteFromCloud) {
                        cloudService.onSyncRequested(false);
                    }
                });
    }

    private CallDb deleteFile(CallDb call) {
        File file = new File(call.getFilePath());
        // File.delete signals a missing file by returning false, and that result is ignored; only
        // a thrown exception is logged, and the record continues either way.
        try {
            file.delete();
        } catch (Exception e) {
            Timber.e(e);
        }
        return call;
    }

}
