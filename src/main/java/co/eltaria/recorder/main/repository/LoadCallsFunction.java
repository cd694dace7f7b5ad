/*
 * Wraps a CallStore as an RxJava Function that turns a list of ids into the Single returned by
 * getCallsByIds. It can therefore be passed wherever a mapper to a Single is expected, such as
 * flatMap.
 */
package co.eltaria.recorder.main.repository;

import io.reactivex.functions.Function;

import co.eltaria.recorder.data.db.CallStore;
import co.eltaria.recorder.models.CallDb;

import java.util.List;

/**
 * Loads the CallStore rows for the given ids.
 */
final class LoadCallsFunction implements Function<List<Long>, io.reactivex.Single<List<CallDb>>> {

    private final CallStore database;

    private LoadCallsFunction(CallStore database) {
        this.database = database;
    }

    static Function<List<Long>, io.reactivex.Single<List<CallDb>>> create(CallStore database) {
        return new LoadCallsFunction(database);
    }

    @Override
    public io.reactivex.Single<List<CallDb>> apply(List<Long> list) {
        return database.getCallsByIds(list);
    }
}
