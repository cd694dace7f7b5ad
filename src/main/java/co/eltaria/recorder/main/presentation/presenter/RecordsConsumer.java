/*
 * Bridges a search store's filtered list to the view. RecordListPresenter subscribes it on the
 * main thread, so every type, query or data change redraws the whole list with the latest
 * emission.
 */
package co.eltaria.recorder.main.presentation.presenter;

import io.reactivex.functions.Consumer;

import co.eltaria.recorder.main.presentation.view.CallsListView;
import co.eltaria.recorder.models.CallDetails;

import java.util.List;

/**
 * Passes each emitted record list straight to showList.
 */
final class RecordsConsumer implements Consumer<List<CallDetails>> {

    private final CallsListView view;

    private RecordsConsumer(CallsListView view) {
        this.view = view;
    }

    static Consumer<List<CallDetails>> create(CallsListView view) {
        return new RecordsConsumer(view);
    }

    @Override
    public void accept(List<CallDetails> calls) {
        view.showList(calls);
    }
}
