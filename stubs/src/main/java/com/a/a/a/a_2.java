// Adapter: Moxy PresenterField (com.arellomobile.mvp.presenter.PresenterField) under its obfuscated name.
package com.a.a.a;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

public abstract class a_2<T> extends PresenterField<T> {
    protected a_2(String tag, b_2 type, String presenterId,
            Class<? extends MvpPresenter<?>> presenterClass) {
        super(tag, PresenterType.valueOf(type.name()), presenterId, presenterClass);
    }

    /** bind */
    public abstract void a(T target, com.a.a.f_2 presenter);

    /** providePresenter */
    public abstract com.a.a.f_2<?> a(T target);

    @Override
    public final void bind(T target, MvpPresenter presenter) {
        a(target, (com.a.a.f_2) presenter);
    }

    @Override
    public final MvpPresenter<?> providePresenter(T target) {
        return a(target);
    }
}
