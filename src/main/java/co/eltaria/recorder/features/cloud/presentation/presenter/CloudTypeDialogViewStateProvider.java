/*
 * Lets the MVP library obtain the cloud type dialog's view state, which records commands sent to
 * the dialog so they can be replayed when it reattaches.
 */
package co.eltaria.recorder.features.cloud.presentation.presenter;

import co.eltaria.recorder.features.cloud.presentation.view.CloudTypeDialogViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Supplies a new CloudTypeDialogViewState on every call to getViewState().
 */
public class CloudTypeDialogViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CloudTypeDialogViewState();
    }
}
