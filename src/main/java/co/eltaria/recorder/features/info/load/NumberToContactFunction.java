package co.eltaria.recorder.features.info.load;

import a.b.d.f_2;

import co.eltaria.recorder.data.support.ContactCache;

/**
 * Maps a number to whatever the cache's getContact returns for it. The input must be a String, or
 * the cast throws ClassCastException.
 */
final class NumberToContactFunction implements f_2 {
    private final ContactCache repository;

    private NumberToContactFunction(ContactCache repository) {
        this.repository = repository;
    }

    static f_2 create(ContactCache repository) {
        return new NumberToContactFunction(repository);
    }

    @Override
    public Object a(Object t) {
        return repository.getContact((String) t);
    }
}
