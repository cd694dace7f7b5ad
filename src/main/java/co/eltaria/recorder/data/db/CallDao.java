package co.eltaria.recorder.data.db;

import a.b.f_2;
import a.b.p;

import co.eltaria.recorder.models.CallDb;

import java.util.List;

public interface CallDao {

    /**
     * AppDatabase.updateCall logs the returned value as the saved call id.
     */
    long insert(CallDb callDb);

    f_2<List<CallDb>> getAll();

    f_2<List<CallDb>> getByNumber(String number);

    p<CallDb> getById(long id);

    p<List<CallDb>> getByIds(List<Long> ids);

    p<List<CallDb>> getAllSingle();

    void delete(List<CallDb> calls);

}
