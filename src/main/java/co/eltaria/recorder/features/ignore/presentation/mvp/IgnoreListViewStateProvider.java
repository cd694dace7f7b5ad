/*
 * Supplies the MVP library with the view state for the ignore list: an IgnoreListViewState, which
 * records showIgnoreList calls and replays the latest list to views that attach later.
 */
package co.eltaria.recorder.features.ignore.presentation.mvp;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import co.eltaria.recorder.features.ignore.presentation.list.IgnoreListViewState;

/**
 * Each call returns a new IgnoreListViewState.
 */
public class IgnoreListViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new IgnoreListViewState();
    }
}
