package co.eltaria.recorder.features.ignore.domain;

import a.b.d.f_2;

import co.eltaria.recorder.features.ignore.repository.IgnoreRepository;

/**
 * The input must be a String. The Integer row count it returns goes to checkRemoved.
 */
final class DeleteNumberFunction implements f_2 {

    private final IgnoreRepository repository;

    private DeleteNumberFunction(IgnoreRepository repository) {
        this.repository = repository;
    }

    static f_2 create(IgnoreRepository repository) {
        return new DeleteNumberFunction(repository);
    }

    @Override
    public Object a(Object obj) {
        return repository.deleteNumber((String) obj);
    }
}
