/*
 * Room database serving as both the call store and the ignored-number repository, passing each
 * operation to one of two DAOs. Call list streams re-run when the table changes and go through
 * filterExisting on the computation scheduler, so a call whose recording file is gone never
 * reaches subscribers. One-shot loads subscribe on the io scheduler, and two of them turn failures
 * into empty lists.
 */
package co.eltaria.recorder.data.db;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import co.eltaria.recorder.features.ignore.model.IgnoredNumber;
import co.eltaria.recorder.features.ignore.repository.IgnoreRepository;
import co.eltaria.recorder.models.CallDb;
import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AppDatabase extends RoomDatabase implements CallStore, IgnoreRepository {

    /**
     * fallbackToDestructiveMigration makes Room drop and recreate the tables when it has no
     * migration path for the stored version, so such an upgrade loses saved calls and ignored
     * numbers.
     */
    public static AppDatabase create(Context context, String databaseName) {
        return Room.databaseBuilder(context, AppDatabase.class, databaseName)
                .fallbackToDestructiveMigration()
                .build();
    }

    abstract CallDao callDao();

    abstract IgnoredDao ignoredDao();

    @Override
    public Observable<List<CallDb>> getAllCalls() {
        // The Flowable from Room emits again after every write to the calls table. observeOn moves
        // the file-existence checks in map onto the computation scheduler.
        return callDao().getAll().toObservable().observeOn(Schedulers.computation())
                .map(calls -> filterExisting(calls));
    }

    @Override
    public Observable<List<CallDb>> getCallsByNumber(String number) {
        return callDao().getByNumber(number).toObservable().observeOn(Schedulers.computation())
                .map(calls -> filterExisting(calls));
    }

    @Override
    public void updateCall(CallDb call) {
        // Logs the row id returned by the DAO insert; what happens on a conflicting id depends on
        // the DAO's insert strategy.
        Timber.d("Database: call saved with id %s", callDao().insert(call));
    }

    @Override
    public Observable<List<IgnoredNumber>> getAll() {
        return ignoredDao().getAllIgnored().toObservable();
    }

    @Override
    public int insertAll(List<IgnoredNumber> numbers) {
        long[] ids = ignoredDao().insertAll(numbers);
        Timber.d("Database: contacts inserted %s", Arrays.toString(ids));
        // Returns how many ids the DAO reported for the list, so an empty list gives 0.
        return ids.length;
    }

    @Override
    public int deleteNumber(String number) {
        return ignoredDao().deleteByNumber(number);
    }

    @Override
    public Single<List<CallDb>> loadAll() {
        // Unlike getAllCalls, this load skips filterExisting, so calls whose files are missing are
        // included, and any error becomes an empty list.
        return callDao().getAllSingle()
                .subscribeOn(Schedulers.io())
                .onErrorReturn(e -> new ArrayList<>());
    }

    @Override
    public Single<CallDb> getCallById(long callId) {
        return callDao().getById(callId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(e -> {
                    Timber.e(e);
                    return Single.error(e);
                });
    }

    @Override
    public Single<List<CallDb>> getCallsByIds(List<Long> ids) {
        return callDao().getByIds(ids)
                .subscribeOn(Schedulers.io())
                .onErrorReturn(e -> new ArrayList<>())
                .map(calls -> filterExisting(calls));
    }

    @Override
    public void replaceAll(List<CallDb> calls) {
        callDao().replaceAll(calls);
    }

    // Keeps only the calls whose recording file still exists on disk.
    private List<CallDb> filterExisting(List<CallDb> input) {
        // Order is kept; for three calls where only the second file was deleted, the first and
        // third come back. A null file path makes the File constructor throw NullPointerException,
        // which the stream reports as an error.
        List<CallDb> filtered = new ArrayList<>();
        for (CallDb call : input) {
            if (new File(call.getFilePath()).exists()) {
                filtered.add(call);
            }
        }
        return filtered;
    }
}
