package co.eltaria.recorder.features.permissions.presentation.presenter;

import co.eltaria.recorder.features.permissions.presentation.view.PermissionsViewImpl;

import com.a.a.h;
import com.a.a.l;

/**
 * Supplies a new PermissionsViewImpl on every call, never a shared instance.
 */
public class PermissionsViewProvider extends l {

    @Override
    public com.a.a.b.a_2<? extends h> a() {
        return new PermissionsViewImpl();
    }
}
