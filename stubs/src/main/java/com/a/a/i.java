// Adapter: Moxy PresenterBinder (com.arellomobile.mvp.PresenterBinder) under its obfuscated name.
package com.a.a;

import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public abstract class i<T> extends PresenterBinder<T> {
    /** getPresenterFields */
    public abstract List<com.a.a.a.a_2<T>> a();

    @Override
    public final List<PresenterField<T>> getPresenterFields() {
        return new ArrayList<PresenterField<T>>(a());
    }
}
