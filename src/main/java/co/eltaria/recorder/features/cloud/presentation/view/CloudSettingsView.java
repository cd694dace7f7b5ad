/*
 * Settings screen callbacks: current cloud type, sync status, the sync settings, and opening the
 * cloud type dialog.
 */
package co.eltaria.recorder.features.cloud.presentation.view;

import co.eltaria.recorder.features.cloud.model.SyncSettings;

import com.arellomobile.mvp.MvpView;

public interface CloudSettingsView extends MvpView {
    void updateCloudType(int type);

    void initializeSettings(SyncSettings syncSettings);

    void updateSyncStatus(int status);

    void showCloudTypeDialog();
}
