package co.eltaria.recorder.main.presentation.presenter;

import co.eltaria.recorder.main.presentation.view.MainView;

/**
 * Despite its name, this receives a list size and passes it to updateTitle.
 */
final class FilterTypeConsumer implements a.b.d.e_2<Integer> {

    private final MainView view;

    private FilterTypeConsumer(MainView view) {
        this.view = view;
    }

    static a.b.d.e_2<Integer> create(MainView view) {
        return new FilterTypeConsumer(view);
    }

    @Override
    public void a(Integer count) {
        view.updateTitle(count.intValue());
    }
}
