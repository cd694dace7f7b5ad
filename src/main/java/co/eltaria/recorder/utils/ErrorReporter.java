/*
 * Reports a throwable to Crashlytics and Timber. On KitKat or later, the message is first attached
 * as a suppressed throwable, because addSuppressed is only available from that API level.
 */
package co.eltaria.recorder.utils;

import android.os.Build;

import com.crashlytics.android.Crashlytics;
import timber.log.Timber;

public class ErrorReporter {
    public static void logError(String msg, Throwable error) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            error.addSuppressed(new Throwable(msg));
        }
        Crashlytics.logException(error);
        Timber.e(error);
    }
}
