/*
 * Sole callback: open the dialog for choosing a cloud type.
 */
package co.eltaria.recorder.features.cloud.presentation.view;

import com.arellomobile.mvp.MvpView;

public interface CloudTypeDialogView extends MvpView {

    void showCloudTypeDialog();
}
