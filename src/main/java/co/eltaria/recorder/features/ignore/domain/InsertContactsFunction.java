package co.eltaria.recorder.features.ignore.domain;

import a.b.d.f_2;

import co.eltaria.recorder.features.ignore.repository.IgnoreRepository;

import java.util.List;

/**
 * The input must be a List of IgnoredNumber. The Integer count it returns goes to
 * showAddedMessage.
 */
final class InsertContactsFunction implements f_2 {

    private final IgnoreRepository repository;

    private InsertContactsFunction(IgnoreRepository repository) {
        this.repository = repository;
    }

    static f_2 create(IgnoreRepository repository) {
        return new InsertContactsFunction(repository);
    }

    @Override
    public Object a(Object obj) {
        return repository.insertAll((List) obj);
    }
}
