package co.eltaria.recorder.main.presentation.presenter;

import co.eltaria.recorder.main.presentation.view.MainView;

/**
 * Passes each progress value from premiumChecker to updateLimit unchanged.
 */
final class ModeConsumer implements a.b.d.e_2<Integer> {

    private final MainView view;

    private ModeConsumer(MainView view) {
        this.view = view;
    }

    static a.b.d.e_2<Integer> create(MainView view) {
        return new ModeConsumer(view);
    }

    @Override
    public void a(Integer limit) {
        view.updateLimit(limit);
    }
}
