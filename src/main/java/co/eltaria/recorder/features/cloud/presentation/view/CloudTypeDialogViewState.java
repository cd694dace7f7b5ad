package co.eltaria.recorder.features.cloud.presentation.view;

import com.a.a.b.a_2;
import com.a.a.b.b_2;

/**
 * Same command pattern as CloudSettingsViewState: a.a always runs, while a.b runs only when b
 * holds at least one view.
 */
public class CloudTypeDialogViewState extends a_2<CloudTypeDialogView> implements CloudTypeDialogView {
    @Override
    public void showCloudTypeDialog() {
        ShowCloudTypeDialogCommand command = new ShowCloudTypeDialogCommand();
        a.a(command);

        if (b == null || b.isEmpty()) return;

        for (CloudTypeDialogView view : b) {
            view.showCloudTypeDialog();
        }

        a.b(command);
    }

    public class ShowCloudTypeDialogCommand extends b_2<CloudTypeDialogView> {
        ShowCloudTypeDialogCommand() {
            // Uses the same name and class as the dialog command in CloudSettingsViewState.
            super("showCloudTypeDialog", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(CloudTypeDialogView view) {
            view.showCloudTypeDialog();
        }
    }
}
