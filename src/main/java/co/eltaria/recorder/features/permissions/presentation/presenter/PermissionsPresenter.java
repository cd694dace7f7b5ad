/*
 * Presents the permissions screen. It hands the continue request to the view and sends back and
 * forward navigation through the injected ActionCreator.
 */
package co.eltaria.recorder.features.permissions.presentation.presenter;

import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.permissions.presentation.view.PermissionsView;
import co.eltaria.recorder.actions.ActionCreator;

import com.arellomobile.mvp.MvpPresenter;

import javax.inject.Inject;

public class PermissionsPresenter extends MvpPresenter<PermissionsView> {
    private final ActionCreator navigator;

    @Inject
    public PermissionsPresenter(ActionCreator navigator) {
        this.navigator = navigator;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the permissions component held in DataComponentHolder after the base class has
        // finished its own teardown.
        DataComponentHolder.resetPermissionsComponent();
    }

    public void goBack() {
        navigator.back();
    }

    public void checkPermissions() {
        // Round-trips through the view state so that the fragment runs the platform permission
        // request.
        getViewState().checkPermissions();
    }

    public void openMainScreen() {
        navigator.navigateTo("main");
    }
}
