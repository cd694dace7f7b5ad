/*
 * Links LimitFragment to a LimitPresenter for the MVP library. getPresenterFields returns the
 * single binding, providePresenter has the fragment create a presenter when the library needs one,
 * and bind writes that presenter into the fragment's presenter field.
 */
package co.eltaria.recorder.features.user.presentation.ui;

import co.eltaria.recorder.features.user.presentation.presenter.LimitPresenter;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for LimitFragment, keyed by the field name "presenter".
 */
public class LimitFragmentPresenterBinder extends PresenterBinder<LimitFragment> {
    @Override
    public List<PresenterField<LimitFragment>> getPresenterFields() {
        List<PresenterField<LimitFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    /**
     * As an inner class, each binding keeps a reference to the enclosing binder.
     */
    public class PresenterBinding extends PresenterField<LimitFragment> {
        public PresenterBinding() {
            // LOCAL keeps the presenter with this fragment instance; LimitPresenter.class tells
            // the library which presenter type the field holds.
            super("presenter", PresenterType.LOCAL, null, LimitPresenter.class);
        }

        @Override
        public void bind(LimitFragment target, MvpPresenter presenter) {
            // A presenter of any other type fails here with ClassCastException.
            target.presenter = (LimitPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(LimitFragment target) {
            // Delegates to the fragment, which takes its presenter from the user component.
            return target.createPresenter();
        }
    }
}
