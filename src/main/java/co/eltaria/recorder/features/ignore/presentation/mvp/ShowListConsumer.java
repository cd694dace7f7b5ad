package co.eltaria.recorder.features.ignore.presentation.mvp;

import a.b.d.e_2;

import co.eltaria.recorder.features.ignore.presentation.list.IgnoreListView;

import java.util.List;

/**
 * Keeps the view given at creation, so it does not follow a view swapped in later. The value must
 * be a List.
 */
final class ShowListConsumer implements e_2 {

    private final IgnoreListView view;

    private ShowListConsumer(IgnoreListView view) {
        this.view = view;
    }

    static e_2 create(IgnoreListView view) {
        return new ShowListConsumer(view);
    }

    @Override
    public void a(Object object) {
        view.showIgnoreList((List) object);
    }
}
