/*
 * Data access for recorded calls: the Flowable queries stream lists that update with the table,
 * the Single queries read once, and insert returns the new row id.
 */
package co.eltaria.recorder.data.db;

import io.reactivex.Flowable;
import io.reactivex.Single;

import co.eltaria.recorder.models.CallDb;

import java.util.List;

public interface CallDao {

    long insert(CallDb callDb);

    Flowable<List<CallDb>> getAll();

    Flowable<List<CallDb>> getByNumber(String number);

    Single<CallDb> getById(long id);

    Single<List<CallDb>> getByIds(List<Long> ids);

    Single<List<CallDb>> getAllSingle();

    void replaceAll(List<CallDb> calls);

}
