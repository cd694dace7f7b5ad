package co.eltaria.recorder.data.db;

import a.b.j_2;
import io.reactivex.Single;

import co.eltaria.recorder.models.CallDb;

import java.util.List;

/**
 * Access to stored call records. The id-based lookups return Single values.
 */
public interface CallStore {
  Single<CallDb> getCallById(long id);

  void updateCall(CallDb call);

  j_2<List<CallDb>> getCallsByNumber(String number);

  Single<List<CallDb>> getCallsByIds(List<Long> ids);

  void replaceAll(List<CallDb> calls);

  j_2<List<CallDb>> getAllCalls();

  Single<List<CallDb>> loadAll();
}
