/*
 * Supplies the MVP library with the view state for the info screen by returning a new
 * InfoViewState each time getViewState is called.
 */
package co.eltaria.recorder.features.info.presentation.presenter;

import co.eltaria.recorder.features.info.presentation.view.InfoViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class InfoViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new InfoViewState();
    }
}
