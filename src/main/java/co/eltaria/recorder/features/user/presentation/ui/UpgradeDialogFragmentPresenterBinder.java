/*
 * Links UpgradeDialogFragment to an UpgradePresenter for the MVP library. getPresenterFields
 * returns the single binding, providePresenter has the dialog fragment create a presenter when the
 * library needs one, and bind writes that presenter into the fragment's presenter field.
 */
package co.eltaria.recorder.features.user.presentation.ui;

import co.eltaria.recorder.features.user.presentation.presenter.UpgradePresenter;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for UpgradeDialogFragment, keyed by the field name
 * "presenter".
 */
public class UpgradeDialogFragmentPresenterBinder extends PresenterBinder<UpgradeDialogFragment> {
    @Override
    public List<PresenterField<UpgradeDialogFragment>> getPresenterFields() {
        List<PresenterField<UpgradeDialogFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    /**
     * As an inner class, each binding keeps a reference to the enclosing binder.
     */
    public class PresenterBinding extends PresenterField<UpgradeDialogFragment> {
        public PresenterBinding() {
            // LOCAL keeps the presenter with this dialog instance; UpgradePresenter.class tells
            // the library which presenter type the field holds.
            super("presenter", PresenterType.LOCAL, null, UpgradePresenter.class);
        }

        @Override
        public void bind(UpgradeDialogFragment target, MvpPresenter presenter) {
            // A presenter of any other type fails here with ClassCastException.
            target.presenter = (UpgradePresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(UpgradeDialogFragment target) {
            // Delegates to the fragment, which takes its presenter from the user component.
            return target.createPresenter();
        }
    }
}
