/*
 * Supplies the MVP library with the view state for the permissions screen: a PermissionsViewState,
 * which holds a checkPermissions call until a view is attached to run it.
 */
package co.eltaria.recorder.features.permissions.presentation.presenter;

import co.eltaria.recorder.features.permissions.presentation.view.PermissionsViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Supplies a new PermissionsViewState on every call, never a shared instance.
 */
public class PermissionsViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PermissionsViewState();
    }
}
