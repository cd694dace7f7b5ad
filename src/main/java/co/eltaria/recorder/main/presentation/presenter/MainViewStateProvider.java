/*
 * Supplies the view state for the main screen: each getViewState call returns a new MainViewState
 * instance to the Moxy presenter framework.
 */
package co.eltaria.recorder.main.presentation.presenter;

import co.eltaria.recorder.main.presentation.view.MainViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class MainViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MainViewState();
    }
}
