// Adapter: Timber (timber.log.Timber) under its obfuscated name.
package f.a;

import timber.log.Timber;

public final class a_2 {
    private a_2() {
    }

    public static void a(Throwable t) {
        Timber.e(t);
    }

    public static void a(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void a(String message, Object... args) {
        Timber.v(message, args);
    }

    public static void b(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void c(String message, Object... args) {
        Timber.e(message, args);
    }
}
