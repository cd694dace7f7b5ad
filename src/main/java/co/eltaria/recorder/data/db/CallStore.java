/*
 * Declares the call-record operations: lookups by id, by a list of ids or by number, full listings
 * as Rx streams, and updating or bulk-replacing records.
 */
package co.eltaria.recorder.data.db;

import io.reactivex.Observable;
import io.reactivex.Single;

import co.eltaria.recorder.models.CallDb;

import java.util.List;

public interface CallStore {
  Single<CallDb> getCallById(long id);

  void updateCall(CallDb call);

  Observable<List<CallDb>> getCallsByNumber(String number);

  Single<List<CallDb>> getCallsByIds(List<Long> ids);

  void replaceAll(List<CallDb> calls);

  Observable<List<CallDb>> getAllCalls();

  Single<List<CallDb>> loadAll();
}
