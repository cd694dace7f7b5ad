package co.eltaria.recorder.main.presentation.presenter;

import co.eltaria.recorder.main.presentation.view.MainView;

/**
 * Passes the mode, 0, 1 or 2, to toggleMode unchanged.
 */
final class ToggleModeConsumer implements a.b.d.e_2<Integer> {

    private final MainView view;

    private ToggleModeConsumer(MainView view) {
        this.view = view;
    }

    static a.b.d.e_2<Integer> create(MainView view) {
        return new ToggleModeConsumer(view);
    }

    @Override
    public void a(Integer mode) {
        view.toggleMode(mode);
    }
}
