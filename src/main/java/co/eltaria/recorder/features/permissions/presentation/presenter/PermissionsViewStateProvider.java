package co.eltaria.recorder.features.permissions.presentation.presenter;

import co.eltaria.recorder.features.permissions.presentation.view.PermissionsViewState;

import com.a.a.h;
import com.a.a.l;

/**
 * Supplies a new PermissionsViewState on every call, never a shared instance.
 */
public class PermissionsViewStateProvider extends l {

    @Override
    public com.a.a.b.a_2<? extends h> a() {
        return new PermissionsViewState();
    }
}
