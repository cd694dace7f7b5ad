/*
 * Stands between the permissions presenter and its views. checkPermissions stores a command in the
 * shared queue, calls every attached view, and then reports back to the queue. Under
 * OneExecutionStateStrategy the command is removed once views have run it; otherwise it waits and
 * runs once on the next view that attaches.
 */
package co.eltaria.recorder.features.permissions.presentation.view;

import java.util.Iterator;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

// View state that records commands and forwards them to the attached views.
public class PermissionsViewState extends MvpViewState<PermissionsView> implements PermissionsView {
    /**
     * Recorded under the name checkPermissions and replayed by calling the same method on a view.
     */
    public class CheckPermissionsCommand extends ViewCommand<PermissionsView> {
        CheckPermissionsCommand() {
            // OneExecutionStateStrategy removes the command in afterApply, so a check that has
            // already reached a view is not replayed when a view attaches again.
            super("checkPermissions", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PermissionsView view) {
            view.checkPermissions();
        }
    }

    @Override
    public void checkPermissions() {
        CheckPermissionsCommand command = new CheckPermissionsCommand();
        // The command is recorded before forwarding, so it is kept even when no view is attached.
        mViewCommands.beforeApply(command);

        // With no views (null or empty), the method returns right after recording. afterApply runs only
        // after every view has been called.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            // The raw Iterator returns Object, which is why the element is cast to PermissionsView
            // below.
            Iterator it = this.mViews.iterator();

            while(it.hasNext()) {
                PermissionsView view = (PermissionsView)it.next();
                view.checkPermissions();
            }

            mViewCommands.afterApply(command);
        } else {
            return;
        }
    }
}
