package co.eltaria.recorder.data.db;

import a.b.j_2;
import a.b.p;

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

/**
 * One object serves as both CallStore and IgnoreRepository, so both share the same DAOs and
 * database file.
 */
public abstract class AppDatabase extends RoomDatabase implements CallStore, IgnoreRepository {

    public static AppDatabase create(Context context, String databaseName) {
        return Room.databaseBuilder(context, AppDatabase.class, databaseName)
                .fallbackToDestructiveMigration()
                .build();
    }

    abstract CallDao callDao();

    abstract IgnoredDao ignoredDao();

    @Override
    public j_2<List<CallDb>> getAllCalls() {
        // Calls whose recording file is gone are left out of the result, but their rows stay in
        // the table; getCallsByNumber and getCallsByIds do the same.
        return a.b.f_2.adapt(callDao().getAll()).e().a(a.b.i.a_2.a())
                .d(calls -> filterExisting(calls));
    }

    @Override
    public j_2<List<CallDb>> getCallsByNumber(String number) {
        return a.b.f_2.adapt(callDao().getByNumber(number)).e().a(a.b.i.a_2.a())
                .d(calls -> filterExisting(calls));
    }

    @Override
    public void updateCall(CallDb call) {
        // insert is called directly, so this blocks the caller until it returns; the returned id
        // is only logged.
        Timber.d("Database: call saved with id %s", callDao().insert(call));
    }

    @Override
    public j_2<List<IgnoredNumber>> getAll() {
        return a.b.f_2.adapt(ignoredDao().getAllIgnored()).e();
    }

    @Override
    public int insertAll(List<IgnoredNumber> indexedObjects) {
        long[] ids = ignoredDao().insertAll(indexedObjects);
        Timber.d("Database: contacts inserted %s", Arrays.toString(ids));
        return ids.length;
    }

    @Override
    public int deleteNumber(String number) {
        return ignoredDao().deleteByNumber(number);
    }

    @Override
    public p<List<CallDb>> loadAll() {
        return p.adapt(callDao().getAllSingle())
                .b(a.b.i.a_2.b())
                .e(e -> new ArrayList<>());
    }

    @Override
    public p<CallDb> getCallById(long callId) {
        return p.adapt(callDao().getById(callId))
                .b(a.b.i.a_2.b())
                .f(e -> {
                    Timber.e(e);
                    return p.a(e);
                });
    }

    @Override
    public p<List<CallDb>> getCallsByIds(List<Long> ids) {
        return p.adapt(callDao().getByIds(ids))
                .b(a.b.i.a_2.b())
                .e(e -> new ArrayList<>())
                .d(calls -> filterExisting(calls));
    }

    @Override
    public void replaceAll(List<CallDb> calls) {
        callDao().delete(calls);
    }

    // Keeps only the calls whose recording file still exists on disk.
    private List<CallDb> filterExisting(List<CallDb> input) {
        // Input order is kept; each call costs one file-system check.
        List<CallDb> filtered = new ArrayList<>();
        for (CallDb call : input) {
            if (new File(call.getFilePath()).exists()) {
                filtered.add(call);
            }
        }
        return filtered;
    }
}
