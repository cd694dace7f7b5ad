/*
 * Adapts IgnoreListMapper to an RxJava Function so IgnoreInteractor can pass it to map on the
 * getAll stream. The private constructor leaves create as the only way to build one.
 */
package co.eltaria.recorder.features.ignore.domain;

import co.eltaria.recorder.features.ignore.model.ContactEntry;
import co.eltaria.recorder.features.ignore.model.IgnoredNumber;
import io.reactivex.functions.Function;

import co.eltaria.recorder.mapper.IgnoreListMapper;

import java.util.List;

/**
 * Maps the stored numbers to contact entries with mapper.mapAll.
 */
final class ContactStoreMapper implements Function<List<IgnoredNumber>, List<ContactEntry>> {

    private final IgnoreListMapper mapper;

    private ContactStoreMapper(IgnoreListMapper mapper) {
        this.mapper = mapper;
    }

    static Function<List<IgnoredNumber>, List<ContactEntry>> create(IgnoreListMapper mapper) {
        return new ContactStoreMapper(mapper);
    }

    @Override
    public List<ContactEntry> apply(List<IgnoredNumber> numbers) {
        // Runs on the computation scheduler chosen in getIgnoredContacts, and the returned list is
        // then sorted in place by sortByName.
        return mapper.mapAll(numbers);
    }
}
