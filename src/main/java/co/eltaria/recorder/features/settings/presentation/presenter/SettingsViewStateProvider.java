/*
 * Supplies the MVP library with the settings screen's view state: the SettingsViewState that the
 * presenter calls in place of the view.
 */
package co.eltaria.recorder.features.settings.presentation.presenter;

import co.eltaria.recorder.features.settings.presentation.view.SettingsViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SettingsViewStateProvider extends ViewStateProvider{

    /**
     * Returns a new SettingsViewState on each call.
     */
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SettingsViewState();
    }
}
