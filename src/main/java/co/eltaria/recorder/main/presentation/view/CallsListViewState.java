package co.eltaria.recorder.main.presentation.view;

import co.eltaria.recorder.models.CallDetails;

import java.util.List;

/**
 * Each view method wraps its arguments in a command and passes it to a.a even when b has no views.
 * It then calls every view in b directly.
 */
public class CallsListViewState extends com.a.a.b.a_2<CallsListView> implements CallsListView {
    @Override
    public void showList(List<CallDetails> calls) {
        UpdateListCommand command = new UpdateListCommand(calls);
        a.a(command);
        if (b != null && !b.isEmpty())  {
            for (CallsListView view : b) {
                view.showList(calls);
            }
            // Reached only when at least one view was called above.
            a.b(command);
        }
    }

    @Override
    public void updateSelectedList(List<CallDetails> calls) {
        UpdateSelectedListCommand command = new UpdateSelectedListCommand(calls);
        a.a(command);
        if (b != null && !b.isEmpty())  {
            for (CallsListView view : b) {
                view.updateSelectedList(calls);
            }
            a.b(command);
        }
    }

    /**
     * Holds the list reference as given. a(view) replays it through showList.
     */
    public class UpdateListCommand extends com.a.a.b.b_2<CallsListView> {
        public final List<CallDetails> calls;

        UpdateListCommand(List<CallDetails> calls) {
            super("updateList", com.a.a.b.a.a_2.class);
            this.calls = calls;
        }

        @Override
        public void a(CallsListView view) {
            view.showList(calls);
        }
    }

    public class UpdateSelectedListCommand extends com.a.a.b.b_2<CallsListView> {
        public final List<CallDetails> calls;

        UpdateSelectedListCommand(List<CallDetails> calls) {
            super("updateSelectedList", com.a.a.b.a.a_2.class);
            this.calls = calls;
        }

        @Override
        public void a(CallsListView view) {
            view.updateSelectedList(calls);
        }
    }
}
