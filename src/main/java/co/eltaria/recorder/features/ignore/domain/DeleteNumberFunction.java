/*
 * Wraps IgnoreRepository.deleteNumber as an RxJava Function for removeNumber, so the delete runs
 * only when the Single is subscribed, on the scheduler the subscriber picks.
 */
package co.eltaria.recorder.features.ignore.domain;

import io.reactivex.functions.Function;

import co.eltaria.recorder.features.ignore.repository.IgnoreRepository;

/**
 * Deletes the number; the Integer row count it returns goes to checkRemoved.
 */
final class DeleteNumberFunction implements Function<String, Integer> {

    private final IgnoreRepository repository;

    private DeleteNumberFunction(IgnoreRepository repository) {
        this.repository = repository;
    }

    static Function<String, Integer> create(IgnoreRepository repository) {
        return new DeleteNumberFunction(repository);
    }

    @Override
    public Integer apply(String number) {
        return repository.deleteNumber(number);
    }
}
