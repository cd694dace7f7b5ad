package co.eltaria.recorder.features.cloud.presentation.presenter;

import co.eltaria.recorder.features.cloud.presentation.view.CloudTypeDialogViewState;

import com.a.a.l;

/**
 * Supplies a new CloudTypeDialogViewState on every call to a().
 */
public class CloudTypeDialogViewStateProvider extends l {
    @Override
    public com.a.a.b.a_2<? extends com.a.a.h> a() {
        return new CloudTypeDialogViewState();
    }
}
