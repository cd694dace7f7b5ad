package co.eltaria.recorder.features.settings.presentation.presenter;

import co.eltaria.recorder.features.settings.presentation.view.SettingsViewState;

import com.a.a.h;
import com.a.a.l;

public class SettingsViewStateProvider extends l{

    /**
     * Returns a new SettingsViewState on each call.
     */
    @Override
    public com.a.a.b.a_2<? extends h> a() {
        return new SettingsViewState();
    }
}
