package co.eltaria.recorder.features.ignore.presentation.mvp;

import co.eltaria.recorder.features.ignore.model.ContactEntry;
import io.reactivex.functions.Consumer;

import co.eltaria.recorder.features.ignore.presentation.list.IgnoreListView;

import java.util.List;

/**
 * Keeps the view given at creation, so it does not follow a view swapped in later.
 */
final class ShowListConsumer implements Consumer<List<ContactEntry>> {

    private final IgnoreListView view;

    private ShowListConsumer(IgnoreListView view) {
        this.view = view;
    }

    static Consumer<List<ContactEntry>> create(IgnoreListView view) {
        return new ShowListConsumer(view);
    }

    @Override
    public void accept(List<ContactEntry> contacts) {
        view.showIgnoreList(contacts);
    }
}
