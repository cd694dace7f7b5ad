package co.eltaria.recorder.main.repository;

import a.b.d.f_2;
import a.b.j_2;
import a.b.p;

import co.eltaria.recorder.data.db.CallStore;
import co.eltaria.recorder.features.cloud.sync.SyncRequestListener;
import co.eltaria.recorder.models.CallDb;
import timber.log.Timber;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Reads calls from CallStore and deletes records together with their audio files.
 */
public class RecordRepository {

    private final SyncRequestListener cloudService;
    private final CallStore database;

    @Inject
    public RecordRepository(SyncRequestListener cloudService, CallStore database) {
        this.cloudService = cloudService;
        this.database = database;
    }

    public j_2<List<CallDb>> getAll() {
        return database.getAllCalls().a(a.b.i.a_2.a());
    }

    /**
     * Order: load the rows by id, flag each with deleteFromCloud, remove its file, then write all
     * rows back with replaceAll. A cloud sync is requested only after that, and only when
     * deleteFromCloud is true.
     */
    public a.b.b_2 delete(List<Long> ids, boolean deleteFromCloud) {
        Timber.d("Delete from cloud too %s: %s", deleteFromCloud, Arrays.toString(ids.toArray()));
        return p.a(ids)
                .b(a.b.i.a_2.b())
                .a(LoadCallsFunction.create(database))
                .b((f_2<List<CallDb>, j_2<CallDb>>) j_2::a)
                .b(db -> {
                    db.setDeleteFromCloud(deleteFromCloud);
                })
                .d(this::deleteFile)
                .g()
                .c(list -> a.b.b_2.a(() -> database.replaceAll(list)))
                .b(() -> {
                    if (deleteFromCloud) {
                        cloudService.onSyncRequested(false);
                    }
                });
    }

    /**
     * An exception while deleting is logged and the row is still returned, so the remaining rows
     * go on. The boolean result of File.delete is ignored.
     */
    private CallDb deleteFile(CallDb db) {
        File file = new File(db.getFilePath());
        try {
            file.delete();
        } catch (Exception e) {
            Timber.e(e);
        }
        return db;
    }

}
