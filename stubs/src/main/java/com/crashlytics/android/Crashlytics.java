// Stand-in: Crashlytics crash reporting, not served; records the throwables it is given and logs them, never throws.
package com.crashlytics.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Crashlytics {

    private static final List<Throwable> LOGGED = Collections.synchronizedList(new ArrayList<>());

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        LOGGED.add(throwable);
        Log.w("Crashlytics", "logged exception", throwable);
    }

    /** The throwables logged so far under either name, oldest first (for tests). */
    public static List<Throwable> getLoggedExceptions() {
        synchronized (LOGGED) {
            return new ArrayList<>(LOGGED);
        }
    }
}
