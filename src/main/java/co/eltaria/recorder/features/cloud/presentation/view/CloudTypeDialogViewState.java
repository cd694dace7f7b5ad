/*
 * Records each showCloudTypeDialog call as a command and forwards it to attached views.
 */
package co.eltaria.recorder.features.cloud.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Same command pattern as CloudSettingsViewState: beforeApply always runs, while afterApply
 * runs only when mViews holds at least one view.
 */
public class CloudTypeDialogViewState extends MvpViewState<CloudTypeDialogView> implements CloudTypeDialogView {
    @Override
    public void showCloudTypeDialog() {
        ShowCloudTypeDialogCommand command = new ShowCloudTypeDialogCommand();
        mViewCommands.beforeApply(command);

        // If no view is attached, afterApply never runs, so the one-execution command stays queued
        // and the dialog opens for the next view that attaches; once delivered, afterApply removes
        // it so a reattach does not reopen it.
        if (mViews == null || mViews.isEmpty()) return;

        for (CloudTypeDialogView view : mViews) {
            view.showCloudTypeDialog();
        }

        mViewCommands.afterApply(command);
    }

    public class ShowCloudTypeDialogCommand extends ViewCommand<CloudTypeDialogView> {
        ShowCloudTypeDialogCommand() {
            super("showCloudTypeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CloudTypeDialogView view) {
            view.showCloudTypeDialog();
        }
    }
}
