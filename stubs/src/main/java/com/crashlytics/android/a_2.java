// Stand-in: Crashlytics under its obfuscated name, not served; hands on to the Crashlytics stand-in.
package com.crashlytics.android;

public final class a_2 {

    private a_2() {
    }

    /** logException. */
    public static void a(Throwable throwable) {
        Crashlytics.logException(throwable);
    }
}
