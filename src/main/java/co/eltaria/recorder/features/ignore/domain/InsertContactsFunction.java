/*
 * Wraps IgnoreRepository.insertAll as an RxJava Function that ends the addContacts chain. The
 * insert therefore runs only on subscription, after toIgnoredContacts has built the list.
 */
package co.eltaria.recorder.features.ignore.domain;

import co.eltaria.recorder.features.ignore.model.IgnoredNumber;
import io.reactivex.functions.Function;

import co.eltaria.recorder.features.ignore.repository.IgnoreRepository;

import java.util.List;

/**
 * Inserts the numbers; the Integer count it returns goes to showAddedMessage.
 */
final class InsertContactsFunction implements Function<List<IgnoredNumber>, Integer> {

    private final IgnoreRepository repository;

    private InsertContactsFunction(IgnoreRepository repository) {
        this.repository = repository;
    }

    static Function<List<IgnoredNumber>, Integer> create(IgnoreRepository repository) {
        return new InsertContactsFunction(repository);
    }

    @Override
    public Integer apply(List<IgnoredNumber> numbers) {
        // When reached through IgnorePresenter.addContacts, the list is never empty, because that
        // method returns early when nothing is selected.
        return repository.insertAll(numbers);
    }
}
