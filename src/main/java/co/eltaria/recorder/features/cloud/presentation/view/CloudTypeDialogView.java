package co.eltaria.recorder.features.cloud.presentation.view;

import com.a.a.h;

/**
 * View of the setup screen; its only method shows the cloud type dialog.
 */
public interface CloudTypeDialogView extends h {

    void showCloudTypeDialog();
}
