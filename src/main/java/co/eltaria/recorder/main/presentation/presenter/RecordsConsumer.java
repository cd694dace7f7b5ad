package co.eltaria.recorder.main.presentation.presenter;

import co.eltaria.recorder.main.presentation.view.CallsListView;
import co.eltaria.recorder.models.CallDetails;

import java.util.List;

/**
 * Passes each emitted record list straight to showList. The field named presenter holds the view.
 */
final class RecordsConsumer implements a.b.d.e_2<List<CallDetails>> {

    private final CallsListView presenter;

    private RecordsConsumer(CallsListView presenter) {
        this.presenter = presenter;
    }

    static a.b.d.e_2<List<CallDetails>> create(CallsListView presenter) {
        return new RecordsConsumer(presenter);
    }

    @Override
    public void a(List<CallDetails> calls) {
        presenter.showList(calls);
    }
}
