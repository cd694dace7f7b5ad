/*
 * RxJava consumer that holds a MainView and passes each emitted Integer to its updateTitle.
 * Instances come only from create, because the constructor is private.
 */
package co.eltaria.recorder.main.presentation.presenter;

import io.reactivex.functions.Consumer;

import co.eltaria.recorder.main.presentation.view.MainView;

/**
 * Receives a list size and passes it to updateTitle.
 */
final class UpdateTitleConsumer implements Consumer<Integer> {

    private final MainView view;

    private UpdateTitleConsumer(MainView view) {
        this.view = view;
    }

    static Consumer<Integer> create(MainView view) {
        return new UpdateTitleConsumer(view);
    }

    @Override
    public void accept(Integer count) {
        // The explicit intValue call unboxes the value, so a null emission would throw
        // NullPointerException at this point.
        view.updateTitle(count.intValue());
    }
}
