package co.eltaria.recorder.main.presentation.presenter;

import co.eltaria.recorder.main.presentation.view.MainViewState;

import com.a.a.l;

/**
 * Returns a new MainViewState on every call.
 */
public class MainViewStateProvider extends l {
    @Override
    public com.a.a.b.a_2<? extends com.a.a.h> a() {
        return new MainViewState();
    }
}
