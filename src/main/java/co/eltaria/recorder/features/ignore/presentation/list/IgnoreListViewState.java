/*
 * Stands between the ignore-list presenter and its views. showIgnoreList wraps the list in a
 * command, stores the command in the shared queue, forwards the call to every attached view, and
 * then reports back to the queue. ShowIgnoreListCommand keeps the list so that the library can
 * replay it on a view that attaches later.
 */
package co.eltaria.recorder.features.ignore.presentation.list;

import co.eltaria.recorder.features.ignore.model.ContactEntry;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

import java.util.List;

/**
 * Every call is recorded as a command, so a view that attaches later is given the latest list.
 */
public class IgnoreListViewState extends MvpViewState<IgnoreListView> implements IgnoreListView {
    /**
     * AddToEndSingleStrategy removes any earlier command of this class before adding the new one,
     * so the queue holds at most one list.
     */
    public class ShowIgnoreListCommand extends ViewCommand<IgnoreListView> {
        /**
         * The constructor assigns the caller's list reference directly, so later changes to that
         * list are seen when the command is replayed.
         */
        public final List<ContactEntry> contacts;

        ShowIgnoreListCommand(List<ContactEntry> contacts) {
            // The command is registered under the method name and the given strategy class, which
            // decides how stored commands are kept.
            super("showIgnoreList", AddToEndSingleStrategy.class);
            this.contacts = contacts;
        }

        @Override
        public void apply(IgnoreListView view) {
            view.showIgnoreList(contacts);
        }
    }

    @Override
    public void showIgnoreList(List<ContactEntry> contactList) {
        ShowIgnoreListCommand command = new ShowIgnoreListCommand(contactList);
        // The command is recorded before any view receives it, so it is stored even when no view
        // is attached.
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (IgnoreListView view : this.mViews) {
                view.showIgnoreList(contactList);
            }
            // afterApply runs only after every attached view has been called; with no views this
            // step is skipped and the command stays queued.
            this.mViewCommands.afterApply(command);
            return;
        }
    }
}
