/*
 * Supplies the MVP library with the view state for the limit screen: a LimitViewState, referred to
 * by its full package name because it is not imported.
 */
package co.eltaria.recorder.features.user.presentation.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class LimitViewStateProvider extends ViewStateProvider {
    /**
     * Returns a new LimitViewState on every call; none is reused.
     */
    @Override public MvpViewState<? extends MvpView> getViewState() {
        return new co.eltaria.recorder.features.user.presentation.view.LimitViewState();
    }
}
