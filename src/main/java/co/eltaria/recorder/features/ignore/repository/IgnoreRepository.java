/*
 * Storage contract for ignored numbers: the two int results are counts that IgnoreInteractor
 * checks, and getAll streams the stored list.
 */
package co.eltaria.recorder.features.ignore.repository;

import io.reactivex.Observable;

import co.eltaria.recorder.features.ignore.model.IgnoredNumber;

import java.util.List;

public interface IgnoreRepository {

    int insertAll(List<IgnoredNumber> contacts);

    int deleteNumber(String number);

    Observable<List<IgnoredNumber>> getAll();
}
