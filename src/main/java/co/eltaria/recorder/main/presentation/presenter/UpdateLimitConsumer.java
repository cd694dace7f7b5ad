/*
 * RxJava consumer that forwards each emitted Integer to updateLimit on the MainView it was created
 * with. The private constructor leaves create as the only way to build one.
 */
package co.eltaria.recorder.main.presentation.presenter;

import io.reactivex.functions.Consumer;

import co.eltaria.recorder.main.presentation.view.MainView;

/**
 * Passes each progress value from premiumChecker to updateLimit unchanged.
 */
final class UpdateLimitConsumer implements Consumer<Integer> {

    private final MainView view;

    private UpdateLimitConsumer(MainView view) {
        this.view = view;
    }

    static Consumer<Integer> create(MainView view) {
        return new UpdateLimitConsumer(view);
    }

    @Override
    public void accept(Integer limit) {
        view.updateLimit(limit);
    }
}
