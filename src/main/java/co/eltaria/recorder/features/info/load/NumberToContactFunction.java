/*
 * Wraps a ContactCache lookup as an RxJava Function, so InfoLoader can map the observed number to
 * a ThumbnailItem.
 */
package co.eltaria.recorder.features.info.load;

import co.eltaria.recorder.models.ThumbnailItem;
import io.reactivex.functions.Function;

import co.eltaria.recorder.data.support.ContactCache;

/**
 * Maps a number to whatever the cache's getContact returns for it.
 */
final class NumberToContactFunction implements Function<String, ThumbnailItem> {
    private final ContactCache repository;

    private NumberToContactFunction(ContactCache repository) {
        this.repository = repository;
    }

    static Function<String, ThumbnailItem> create(ContactCache repository) {
        return new NumberToContactFunction(repository);
    }

    @Override
    public ThumbnailItem apply(String number) {
        // RxJava 2 rejects a null result from map with a NullPointerException, which ends the
        // contact stream with an error.
        return repository.getContact(number);
    }
}
