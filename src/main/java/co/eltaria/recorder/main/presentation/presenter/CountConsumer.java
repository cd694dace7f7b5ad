package co.eltaria.recorder.main.presentation.presenter;

import co.eltaria.recorder.main.presentation.view.MainView;

/**
 * Passes the selection count, 0, 1 or 2, to toggleMode unchanged.
 */
final class CountConsumer implements a.b.d.e_2<Integer> {

    private final MainView view;

    private CountConsumer(MainView view) {
        this.view = view;
    }

    static a.b.d.e_2<Integer> create(MainView view) {
        return new CountConsumer(view);
    }

    @Override
    public void a(Integer count) {
        view.toggleMode(count);
    }
}
