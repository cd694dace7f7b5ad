package co.eltaria.recorder.features.info.presentation.presenter;

import co.eltaria.recorder.features.info.presentation.view.InfoViewState;

import com.a.a.h;
import com.a.a.l;

public class InfoViewStateProvider extends l {
    @Override
    public com.a.a.b.a_2<? extends h> a() {
        return new InfoViewState();
    }
}
