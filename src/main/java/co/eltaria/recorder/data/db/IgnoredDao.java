/*
 * Declares the operations on ignored numbers: batch insert returning ids, delete by number, and a
 * live list.
 */
package co.eltaria.recorder.data.db;

import io.reactivex.Flowable;

import co.eltaria.recorder.features.ignore.model.IgnoredNumber;

import java.util.List;

public interface IgnoredDao {

  long[] insertAll(List<IgnoredNumber> numbers);

  int deleteByNumber(String number);

  Flowable<List<IgnoredNumber>> getAllIgnored();
}
