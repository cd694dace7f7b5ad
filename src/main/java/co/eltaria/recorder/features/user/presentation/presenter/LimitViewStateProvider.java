package co.eltaria.recorder.features.user.presentation.presenter;

import com.a.a.b.a_2;
import com.a.a.h;
import com.a.a.l;

public class LimitViewStateProvider extends l {
    /**
     * Returns a new LimitViewState on every call; none is reused.
     */
    @Override public a_2<? extends h> a() {
        return new co.eltaria.recorder.features.user.presentation.view.LimitViewState();
    }
}
