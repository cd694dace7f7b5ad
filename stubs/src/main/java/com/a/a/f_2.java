// Adapter: Moxy MvpPresenter (com.arellomobile.mvp.MvpPresenter) under its obfuscated name.
package com.a.a;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;

public abstract class f_2<V extends MvpView> extends MvpPresenter<V> {
    @Override
    protected final void onFirstViewAttach() {
        a();
    }

    /** onFirstViewAttach */
    protected void a() {
    }

    @Override
    public final void onDestroy() {
        b();
    }

    /** onDestroy */
    public void b() {
    }

    /** getViewState */
    public V n() {
        return getViewState();
    }
}
