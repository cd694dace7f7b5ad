package co.eltaria.recorder.features.cloud.presentation.presenter;

import co.eltaria.recorder.features.cloud.presentation.view.CloudSettingsViewState;

import com.a.a.l;

/**
 * Supplies a new CloudSettingsViewState on every call to a().
 */
public class CloudSettingsViewStateProvider extends l {
    @Override
    public com.a.a.b.a_2<? extends com.a.a.h> a() {
        return new CloudSettingsViewState();
    }
}
