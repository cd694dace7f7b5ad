package co.eltaria.recorder.main.presentation.presenter;

import co.eltaria.recorder.main.presentation.view.MainView;

/**
 * Passes each progress value from premiumChecker to updateLimit unchanged.
 */
final class UpdateLimitConsumer implements a.b.d.e_2<Integer> {

    private final MainView view;

    private UpdateLimitConsumer(MainView view) {
        this.view = view;
    }

    static a.b.d.e_2<Integer> create(MainView view) {
        return new UpdateLimitConsumer(view);
    }

    @Override
    public void a(Integer limit) {
        view.updateLimit(limit);
    }
}
