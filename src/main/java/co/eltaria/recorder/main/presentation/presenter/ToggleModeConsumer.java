/*
 * RxJava consumer that forwards each emitted Integer to toggleMode on the MainView it holds. The
 * private constructor means an instance can only be obtained through create, typed as a Consumer.
 */
package co.eltaria.recorder.main.presentation.presenter;

import io.reactivex.functions.Consumer;

import co.eltaria.recorder.main.presentation.view.MainView;

/**
 * Passes the mode, 0, 1 or 2, to toggleMode unchanged.
 */
final class ToggleModeConsumer implements Consumer<Integer> {

    private final MainView view;

    private ToggleModeConsumer(MainView view) {
        this.view = view;
    }

    static Consumer<Integer> create(MainView view) {
        return new ToggleModeConsumer(view);
    }

    @Override
    public void accept(Integer mode) {
        view.toggleMode(mode);
    }
}
