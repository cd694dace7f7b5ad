package co.eltaria.recorder.main.presentation.presenter;

import co.eltaria.recorder.main.presentation.view.MainView;

/**
 * Receives a list size and passes it to updateTitle.
 */
final class UpdateTitleConsumer implements a.b.d.e_2<Integer> {

    private final MainView view;

    private UpdateTitleConsumer(MainView view) {
        this.view = view;
    }

    static a.b.d.e_2<Integer> create(MainView view) {
        return new UpdateTitleConsumer(view);
    }

    @Override
    public void a(Integer count) {
        view.updateTitle(count.intValue());
    }
}
