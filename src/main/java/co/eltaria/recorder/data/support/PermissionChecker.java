/*
 * Checks through PermissionUtils, as one group, the storage, audio recording, phone state and
 * contacts permissions listed in the permissions array.
 */
package co.eltaria.recorder.data.support;

import android.Manifest;
import android.content.Context;

import co.eltaria.recorder.utils.PermissionUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PermissionChecker {

    /**
     * A public static mutable array: an element written by other code changes what every
     * hasPermissions call checks.
     */
    public static final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS
    };

    private final Context context;

    @Inject
    public PermissionChecker(Context context) {
        this.context = context;
    }

    public boolean hasPermissions() {
        return PermissionUtils.hasPermissions(this.context, permissions);
    }
}
