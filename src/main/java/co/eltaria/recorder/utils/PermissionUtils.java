/*
 * Checks runtime permissions and requests the app's fixed PermissionChecker list through Dexter.
 * The callback runs only when every permission is granted; a partial denial shows a toast instead,
 * and request errors are only logged and reported.
 */
package co.eltaria.recorder.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import co.eltaria.recorder.R;
import co.eltaria.recorder.data.support.PermissionChecker;

import com.crashlytics.android.Crashlytics;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import timber.log.Timber;

import java.util.Arrays;
import java.util.List;

public class PermissionUtils {

    /**
     * Stops at the first permission that is not granted; with no permissions passed, the result is
     * true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        return granted;
    }

    /**
     * The set requested is always PermissionChecker.permissions, whatever the caller needs;
     * callback may be null.
     */
    public static void requestPermissions(Activity activity, PermissionCallback callback) {
        Dexter.withActivity(activity)
                .withPermissions(PermissionChecker.permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        Timber.d("PERMISSIONS ASKED: %s", report.areAllPermissionsGranted());
                        // Even one denial shows the error toast, and the callback is not invoked.
                        if (!report.areAllPermissionsGranted()) {
                            Toast.makeText(activity, activity.getString(R.string.permissions_error), Toast.LENGTH_SHORT).show();
                        } else if (callback != null) {
                            callback.onGranted();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        Timber.d("Permissions/ %s", Arrays.toString(permissions.toArray()));
                        // The request goes on without showing a rationale screen first.
                        token.continuePermissionRequest();
                    }
                }).withErrorListener(dexterError -> {
            Timber.e(dexterError.toString());
            Crashlytics.logException(new Throwable(dexterError.toString()));
        }).onSameThread().check();
    }

    public interface PermissionCallback {
        void onGranted();
    }
}
