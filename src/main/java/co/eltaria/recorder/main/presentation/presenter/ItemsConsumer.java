package co.eltaria.recorder.main.presentation.presenter;

import co.eltaria.recorder.main.presentation.view.CallsListView;
import co.eltaria.recorder.models.CallDetails;

import java.util.List;

/**
 * Passes each selected-items list straight to updateSelectedList on the view.
 */
final class ItemsConsumer implements a.b.d.e_2<List<CallDetails>> {

    private final CallsListView presenter;

    private ItemsConsumer(CallsListView presenter) {
        this.presenter = presenter;
    }

    static a.b.d.e_2<List<CallDetails>> create(CallsListView presenter) {
        return new ItemsConsumer(presenter);
    }

    @Override
    public void a(List<CallDetails> selectedItems) {
        presenter.updateSelectedList(selectedItems);
    }
}
