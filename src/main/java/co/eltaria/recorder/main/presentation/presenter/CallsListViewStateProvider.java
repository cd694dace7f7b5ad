/*
 * Supplies the view state for the calls list: each getViewState call returns a new
 * CallsListViewState instance to the Moxy presenter framework.
 */
package co.eltaria.recorder.main.presentation.presenter;

import co.eltaria.recorder.main.presentation.view.CallsListViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CallsListViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CallsListViewState();
    }
}
