package co.eltaria.recorder.main.presentation.presenter;

import co.eltaria.recorder.main.presentation.view.CallsListView;
import co.eltaria.recorder.models.CallDetails;

import java.util.List;

/**
 * Passes each emitted record list straight to showList.
 */
final class RecordsConsumer implements a.b.d.e_2<List<CallDetails>> {

    private final CallsListView view;

    private RecordsConsumer(CallsListView view) {
        this.view = view;
    }

    static a.b.d.e_2<List<CallDetails>> create(CallsListView view) {
        return new RecordsConsumer(view);
    }

    @Override
    public void a(List<CallDetails> calls) {
        view.showList(calls);
    }
}
