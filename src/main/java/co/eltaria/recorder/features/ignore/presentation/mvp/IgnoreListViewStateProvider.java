package co.eltaria.recorder.features.ignore.presentation.mvp;

import com.a.a.h;
import com.a.a.l;

import co.eltaria.recorder.features.ignore.presentation.list.IgnoreListViewState;

/**
 * Each call returns a new IgnoreListViewState.
 */
public class IgnoreListViewStateProvider extends l {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> a() {
        return new IgnoreListViewState();
    }
}
