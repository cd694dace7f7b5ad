/*
 * Sits between a presenter and its CallsListView screens. Each call is recorded as a command in
 * mViewCommands and forwarded to any attached views, so a stored command can later be applied
 * again through its apply method. Both commands use AddToEndSingleStrategy under their own tags.
 */
package co.eltaria.recorder.main.presentation.view;

import co.eltaria.recorder.models.CallDetails;

import java.util.List;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Each view method wraps its arguments in a command and passes it to beforeApply even when
 * mViews has no views. It then calls every view in mViews directly.
 */
public class CallsListViewState extends MvpViewState<CallsListView> implements CallsListView {
    @Override
    public void showList(List<CallDetails> calls) {
        UpdateListCommand command = new UpdateListCommand(calls);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty())  {
            for (CallsListView view : mViews) {
                view.showList(calls);
            }
            // afterApply runs only when at least one view received the call.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void updateSelectedList(List<CallDetails> calls) {
        UpdateSelectedListCommand command = new UpdateSelectedListCommand(calls);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty())  {
            for (CallsListView view : mViews) {
                view.updateSelectedList(calls);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Holds the list reference as given. apply(view) replays it through showList.
     */
    public class UpdateListCommand extends ViewCommand<CallsListView> {
        public final List<CallDetails> calls;

        UpdateListCommand(List<CallDetails> calls) {
            // Under AddToEndSingleStrategy, a new command of this class takes the place of an
            // earlier one, so only the latest list is kept.
            super("updateList", AddToEndSingleStrategy.class);
            this.calls = calls;
        }

        @Override
        public void apply(CallsListView view) {
            view.showList(calls);
        }
    }

    public class UpdateSelectedListCommand extends ViewCommand<CallsListView> {
        /**
         * Holds the caller's list reference, so later changes to that list show up when the
         * command is applied again.
         */
        public final List<CallDetails> calls;

        UpdateSelectedListCommand(List<CallDetails> calls) {
            // As with the list command, only the latest selection is kept under
            // AddToEndSingleStrategy.
            super("updateSelectedList", AddToEndSingleStrategy.class);
            this.calls = calls;
        }

        @Override
        public void apply(CallsListView view) {
            view.updateSelectedList(calls);
        }
    }
}
