// Adapter: Moxy MvpViewState (com.arellomobile.mvp.viewstate.MvpViewState) under its obfuscated name.
package com.a.a.b;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;

import java.util.Set;

public abstract class a_2<V extends MvpView> extends MvpViewState<V> {
    /** mViewCommands */
    protected final c_2<V> a;
    /** mViews */
    protected final Set<V> b;

    protected a_2() {
        a = new c_2<V>();
        mViewCommands = a;
        b = mViews;
    }
}
