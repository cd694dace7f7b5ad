// Adapter: Moxy ViewStateProvider (com.arellomobile.mvp.ViewStateProvider) under its obfuscated name.
package com.a.a;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public abstract class l extends ViewStateProvider {
    /** getViewState */
    public abstract MvpViewState<? extends MvpView> a();

    @Override
    public final MvpViewState getViewState() {
        return a();
    }
}
