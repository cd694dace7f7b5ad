/*
 * Lets the presenter ask the view to run the permission request.
 */
package co.eltaria.recorder.features.permissions.presentation.view;

import com.arellomobile.mvp.MvpView;

public interface PermissionsView extends MvpView {
    void checkPermissions();
}
