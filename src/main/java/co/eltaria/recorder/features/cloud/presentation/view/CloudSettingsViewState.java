package co.eltaria.recorder.features.cloud.presentation.view;

import co.eltaria.recorder.features.cloud.model.SyncSettings;

import com.a.a.b.a_2;
import com.a.a.b.b_2;

/**
 * Each method builds a command, passes it to a.a, forwards the call to every view in b, then
 * passes the same command to a.b.
 */
public class CloudSettingsViewState extends a_2<CloudSettingsView> implements CloudSettingsView {

    @Override
    public void initializeSettings(SyncSettings autoUploadEnabled) {
        InitializeSettingsCommand command = new InitializeSettingsCommand(autoUploadEnabled);
        a.a(command);

        // When b is null or empty the method returns right after a.a, so a.b is skipped.
        if (b == null || b.isEmpty()) return;

        for (CloudSettingsView view : b) {
            view.initializeSettings(autoUploadEnabled);
        }

        a.b(command);
    }

    @Override
    public void updateCloudType(int status) {
        UpdateCloudTypeCommand command = new UpdateCloudTypeCommand(status);
        a.a(command);

        if (b == null || b.isEmpty()) return;

        for (CloudSettingsView view : b) {
            view.updateCloudType(status);
        }

        a.b(command);
    }

    @Override
    public void updateSyncStatus(int status) {
        UpdateSyncStatusCommand command = new UpdateSyncStatusCommand(status);
        a.a(command);

        if (b == null || b.isEmpty()) return;

        for (CloudSettingsView view : b) {
            view.updateSyncStatus(status);
        }

        a.b(command);
    }

    @Override
    public void showCloudTypeDialog() {
        ShowCloudTypeDialogCommand command = new ShowCloudTypeDialogCommand();
        a.a(command);

        if (b == null || b.isEmpty()) return;

        for (CloudSettingsView view : b) {
            view.showCloudTypeDialog();
        }

        a.b(command);
    }

    public class InitializeSettingsCommand extends b_2<CloudSettingsView> {
        public final SyncSettings settings;

        InitializeSettingsCommand(SyncSettings settings) {
            // The first argument matches the view method name; initialize and show-dialog commands
            // pass com.a.a.b.a.b_2.class, while the two update commands pass
            // com.a.a.b.a.a_2.class.
            super("initializeSettings", com.a.a.b.a.b_2.class);
            this.settings = settings;
        }

        @Override
        public void a(CloudSettingsView view) {
            view.initializeSettings(settings);
        }
    }

    public class UpdateCloudTypeCommand extends b_2<CloudSettingsView> {
        public final int cloudType;

        UpdateCloudTypeCommand(int cloudType) {
            super("updateCloudType", com.a.a.b.a.a_2.class);
            this.cloudType = cloudType;
        }

        @Override
        public void a(CloudSettingsView view) {
            view.updateCloudType(cloudType);
        }
    }

    public class UpdateSyncStatusCommand extends b_2<CloudSettingsView> {
        public final int status;

        UpdateSyncStatusCommand(int status) {
            super("updateSyncStatus", com.a.a.b.a.a_2.class);
            this.status = status;
        }

        @Override
        public void a(CloudSettingsView view) {
            view.updateSyncStatus(status);
        }
    }

    public class ShowCloudTypeDialogCommand extends b_2<CloudSettingsView> {

        ShowCloudTypeDialogCommand() {
            super("showCloudTypeDialog", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(CloudSettingsView view) {
            view.showCloudTypeDialog();
        }
    }
}
