package co.eltaria.recorder.main.presentation.presenter;

import co.eltaria.recorder.main.presentation.view.CallsListView;
import co.eltaria.recorder.models.CallDetails;

import java.util.List;

/**
 * Passes each selected-items list straight to updateSelectedList on the view.
 */
final class ItemsConsumer implements a.b.d.e_2<List<CallDetails>> {

    private final CallsListView view;

    private ItemsConsumer(CallsListView view) {
        this.view = view;
    }

    static a.b.d.e_2<List<CallDetails>> create(CallsListView view) {
        return new ItemsConsumer(view);
    }

    @Override
    public void a(List<CallDetails> selectedItems) {
        view.updateSelectedList(selectedItems);
    }
}
