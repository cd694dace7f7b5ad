/*
 * Forwards each selection list to the view's updateSelectedList. RecordListPresenter subscribes it
 * to observeFilteredItems with its record type, so a page only receives changes while its type
 * matches the filter type.
 */
package co.eltaria.recorder.main.presentation.presenter;

import io.reactivex.functions.Consumer;

import co.eltaria.recorder.main.presentation.view.CallsListView;
import co.eltaria.recorder.models.CallDetails;

import java.util.List;

final class ItemsConsumer implements Consumer<List<CallDetails>> {

    private final CallsListView view;

    private ItemsConsumer(CallsListView view) {
        this.view = view;
    }

    static Consumer<List<CallDetails>> create(CallsListView view) {
        return new ItemsConsumer(view);
    }

    @Override
    public void accept(List<CallDetails> selectedItems) {
        view.updateSelectedList(selectedItems);
    }
}
