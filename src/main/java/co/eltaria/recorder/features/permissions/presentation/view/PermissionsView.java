package co.eltaria.recorder.features.permissions.presentation.view;

import com.a.a.h;

/**
 * The single command this screen's view accepts.
 */
public interface PermissionsView extends h {
    void checkPermissions();
}
