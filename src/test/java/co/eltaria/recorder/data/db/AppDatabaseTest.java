/*
 * Checks the Room database that DatabaseModule opens under "acr_data.db". Call rows come back
 * newest first, and the list queries return a row only when its recording file exists, while
 * loadAll returns every row. replaceAll updates rows that have an id and inserts the rest, and an
 * ignored number keeps its first insert. Each instance opens the database in a field initializer,
 * and close() releases it after the test. Writes go through write(), which runs them on the io
 * scheduler and blocks, so the reads that follow see them.
 */
package co.eltaria.recorder.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.arch.persistence.room.EmptyResultSetException;

import co.eltaria.recorder.di.module.DatabaseModule;
import co.eltaria.recorder.features.ignore.model.IgnoredNumber;
import co.eltaria.recorder.models.CallDb;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's database as DatabaseModule opens it, written on an Rx scheduler as the app writes. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /**
     * The Robolectric application; its files dir holds the recording files that call() creates.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Opened anew for each test, since JUnit builds one instance per test method.
     */
    private final AppDatabase db = DatabaseModule.provideAppDatabase(app, "acr_data.db");

    @After
    public void close() {
        // Without this the connection opened by the field initializer would stay open.
        db.close();
    }

    @Test
    public void callsComeBackNewestFirstWithoutMissingFilesAndReplaceAllUpserts() throws Exception {
        // Only the 4000 row of these four has no file, so the list queries below must drop it,
        // leaving 3000, 2000, 1000 newest first.
        for (CallDb call : Arrays.asList(call("5550100", 1000, true), call("5550100", 3000, true),
                call("5550199", 2000, true), call("5550100", 4000, false))) {
            write(() -> db.updateCall(call));
        }
        // Schema version 3 is what the module's open helper leaves on the file.
        assertEquals(3, db.getOpenHelper().getReadableDatabase().getVersion());
        assertEquals(Arrays.asList(3000L, 2000L, 1000L), dates(db.getAllCalls().blockingFirst()));
        // Filtering by 5550100 keeps its 3000 and 1000 rows and still drops its fileless 4000 row.
        assertEquals(Arrays.asList(3000L, 1000L), dates(db.getCallsByNumber("5550100").blockingFirst()));

        List<CallDb> rows = db.loadAll().blockingGet(); // every row, missing file or not
        // Four rows: a missing file hides a row only from the filtered queries, not from the
        // table.
        assertEquals(4, rows.size());
        List<Long> ids = new ArrayList<>();
        // Collects the ids of the 3000 and 4000 rows in load order.
        for (CallDb row : rows) if (row.getDate() >= 3000) ids.add(row.getId());
        // getCallsByIds also skips the fileless 4000 row, so only one date is left.
        assertEquals(Arrays.asList(3000L), dates(db.getCallsByIds(ids).blockingGet()));
        // ids.get(0) must be the 3000 row, so loadAll has to return it before the 4000 row.
        assertEquals(3000L, db.getCallById(ids.get(0)).blockingGet().getDate());
        // Room's Single signals a missing row as EmptyResultSetException instead of emitting null.
        assertThrows(EmptyResultSetException.class, () -> db.getCallById(-1).blockingGet()); // no row

        // The first of getAllCalls is the 3000 row, carrying the id Room assigned to it.
        CallDb newest = db.getAllCalls().blockingFirst().get(0);
        newest.setDuration(99);
        CallDb added = call("5550177", 5000, true);
        // One list holds an existing row with a changed duration and a row with no id yet.
        write(() -> db.replaceAll(Arrays.asList(newest, added)));
        List<CallDb> all = db.getAllCalls().blockingFirst();
        // The 5000 row is added and the 3000 row is not duplicated, so four dates remain.
        assertEquals(Arrays.asList(5000L, 3000L, 2000L, 1000L), dates(all));
        assertEquals(99, all.get(1).getDuration());
        // The same id with the new duration shows the existing row was replaced, not inserted
        // again.
        assertEquals(newest.getId(), all.get(1).getId());
    }

    @Test
    public void ignoredNumbersInsertOnceListAndDelete() throws Exception {
        write(() -> db.insertAll(Arrays.asList(new IgnoredNumber("5550100", "555-0100"),
                new IgnoredNumber("5550199", "555-0199"))));
        // A second insert of 5550100 under another name.
        write(() -> db.insertAll(Arrays.asList(new IgnoredNumber("5550100", "other"))));
        List<IgnoredNumber> all = db.getAll().blockingFirst();
        // Still two rows, and 5550100 keeps "555-0100", so a duplicate number is ignored rather
        // than replaced.
        assertEquals(2, all.size());
        assertEquals("555-0100", all.get(0).getName());

        // deleteNumber returns how many rows it removed, 1 here; like the writes, it runs on the
        // io scheduler.
        assertEquals(1, (int) Single.fromCallable(() -> db.deleteNumber("5550100")).subscribeOn(Schedulers.io()).blockingGet());
        all = db.getAll().blockingFirst();
        assertEquals(1, all.size());
        assertEquals("5550199", all.get(0).getNumber());
    }

    private CallDb call(String number, long date, boolean fileExists) throws Exception {
        // The name joins number and date, e.g. 5550100-1000.mp3, so each row gets its own file.
        File file = new File(app.getFilesDir(), number + "-" + date + ".mp3");
        // When fileExists is false the file stays uncreated, so the row's path points at nothing.
        if (fileExists) file.createNewFile();
        CallDb call = new CallDb();
        call.setNumber(number);
        call.setDate(date);
        call.setDuration(10);
        call.setFilePath(file.getPath());
        return call;
    }

    private static void write(Action work) {
        // blockingAwait rethrows an error raised by the work, so a failed write fails the test.
        Completable.fromAction(work).subscribeOn(Schedulers.io()).blockingAwait();
    }

    /**
     * Keeps the list order, so the assertions compare orderings as well as values.
     */
    private static List<Long> dates(List<CallDb> calls) {
        List<Long> dates = new ArrayList<>();
        for (CallDb call : calls) dates.add(call.getDate());
        return dates;
    }
}
