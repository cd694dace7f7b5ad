package co.eltaria.recorder.main.presentation.presenter;

import co.eltaria.recorder.main.presentation.view.CallsListViewState;

import com.a.a.l;

/**
 * Returns a new CallsListViewState on every call.
 */
public class CallsListViewStateProvider extends l {
    @Override
    public com.a.a.b.a_2<? extends com.a.a.h> a() {
        return new CallsListViewState();
    }
}
