package co.eltaria.recorder.features.user.presentation.ui;

import co.eltaria.recorder.features.user.presentation.presenter.UpgradePresenter;

import com.a.a.a.a_2;
import com.a.a.a.b_2;
import com.a.a.f_2;
import com.a.a.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for UpgradeDialogFragment, keyed by the field name
 * "presenter".
 */
public class UpgradeDialogFragmentPresenterBinder extends i<UpgradeDialogFragment> {
    @Override
    public List<a_2<UpgradeDialogFragment>> a() {
        List<a_2<UpgradeDialogFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends a_2<UpgradeDialogFragment> {
        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, UpgradePresenter.class);
        }

        @Override
        public void a(UpgradeDialogFragment target, f_2 presenter) {
            // A presenter of any other type fails here with ClassCastException.
            target.presenter = (UpgradePresenter) presenter;
        }

        @Override public f_2<?> a(UpgradeDialogFragment target) {
            // Delegates to the fragment, which takes its presenter from the user component.
            return target.createPresenter();
        }
    }
}
