/*
 * Moxy view state for the settings screen: presenter calls pass through it, are recorded as
 * commands in mViewCommands, and are replayed to views that attach later. The strategy chosen in
 * each command's constructor decides what is kept: AddToEndSingleStrategy keeps only the newest
 * command of that kind, while OneExecutionStateStrategy drops the command once afterApply runs, so
 * the dialog and the initial settings are delivered once rather than on each reattach.
 */
package co.eltaria.recorder.features.cloud.presentation.view;

import co.eltaria.recorder.features.cloud.model.SyncSettings;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each method builds a command, passes it to beforeApply, forwards the call to every view in
 * mViews, then passes the same command to afterApply.
 */
public class CloudSettingsViewState extends MvpViewState<CloudSettingsView> implements CloudSettingsView {

    @Override
    public void initializeSettings(SyncSettings syncSettings) {
        InitializeSettingsCommand command = new InitializeSettingsCommand(syncSettings);
        mViewCommands.beforeApply(command);

        // With mViews null or empty the method returns right after beforeApply, skipping afterApply.
        if (mViews == null || mViews.isEmpty()) return;

        for (CloudSettingsView view : mViews) {
            view.initializeSettings(syncSettings);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void updateCloudType(int type) {
        UpdateCloudTypeCommand command = new UpdateCloudTypeCommand(type);
        mViewCommands.beforeApply(command);

        // For the update commands the early return changes nothing about what is kept, since
        // AddToEndSingleStrategy leaves the newest command queued whether or not afterApply runs.
        if (mViews == null || mViews.isEmpty()) return;

        for (CloudSettingsView view : mViews) {
            view.updateCloudType(type);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void updateSyncStatus(int status) {
        UpdateSyncStatusCommand command = new UpdateSyncStatusCommand(status);
        mViewCommands.beforeApply(command);

        // Example: status 1 then status 2 with no view attached leaves only the status-2 command
        // queued, so a view that attaches later sees updateSyncStatus(2) alone.
        if (mViews == null || mViews.isEmpty()) return;

        for (CloudSettingsView view : mViews) {
            view.updateSyncStatus(status);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showCloudTypeDialog() {
        ShowCloudTypeDialogCommand command = new ShowCloudTypeDialogCommand();
        mViewCommands.beforeApply(command);

        // With no view attached, skipping afterApply leaves this one-execution command queued, so
        // the dialog opens when a view next attaches instead of being lost.
        if (mViews == null || mViews.isEmpty()) return;

        for (CloudSettingsView view : mViews) {
            view.showCloudTypeDialog();
        }

        mViewCommands.afterApply(command);
    }

    public class InitializeSettingsCommand extends ViewCommand<CloudSettingsView> {
        /**
         * apply replays this stored value, not the one current when the view attaches.
         */
        public final SyncSettings settings;

        InitializeSettingsCommand(SyncSettings settings) {
            // The first argument matches the view method name; initialize and show-dialog commands
            // pass OneExecutionStateStrategy.class, while the two update commands pass
            // AddToEndSingleStrategy.class.
            super("initializeSettings", OneExecutionStateStrategy.class);
            this.settings = settings;
        }

        @Override
        public void apply(CloudSettingsView view) {
            view.initializeSettings(settings);
        }
    }

    public class UpdateCloudTypeCommand extends ViewCommand<CloudSettingsView> {
        public final int cloudType;

        UpdateCloudTypeCommand(int cloudType) {
            super("updateCloudType", AddToEndSingleStrategy.class);
            this.cloudType = cloudType;
        }

        @Override
        public void apply(CloudSettingsView view) {
            view.updateCloudType(cloudType);
        }
    }

    public class UpdateSyncStatusCommand extends ViewCommand<CloudSettingsView> {
        public final int status;

        UpdateSyncStatusCommand(int status) {
            super("updateSyncStatus", AddToEndSingleStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(CloudSettingsView view) {
            view.updateSyncStatus(status);
        }
    }

    /**
     * Carries no data; its strategy alone decides that it is dropped after one delivery.
     */
    public class ShowCloudTypeDialogCommand extends ViewCommand<CloudSettingsView> {

        ShowCloudTypeDialogCommand() {
            super("showCloudTypeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CloudSettingsView view) {
            view.showCloudTypeDialog();
        }
    }
}
