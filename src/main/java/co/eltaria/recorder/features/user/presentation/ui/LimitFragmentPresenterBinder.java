package co.eltaria.recorder.features.user.presentation.ui;

import co.eltaria.recorder.features.user.presentation.presenter.LimitPresenter;

import com.a.a.a.a_2;
import com.a.a.a.b_2;
import com.a.a.f_2;
import com.a.a.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for LimitFragment, keyed by the field name "presenter".
 */
public class LimitFragmentPresenterBinder extends i<LimitFragment> {
    @Override
    public List<a_2<LimitFragment>> a() {
        List<a_2<LimitFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends a_2<LimitFragment> {
        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, LimitPresenter.class);
        }

        @Override
        public void a(LimitFragment target, f_2 presenter) {
            // A presenter of any other type fails here with ClassCastException.
            target.presenter = (LimitPresenter) presenter;
        }

        @Override public f_2<?> a(LimitFragment target) {
            // Delegates to the fragment, which takes its presenter from the user component.
            return target.createPresenter();
        }
    }
}
