// Adapter: desugar runtime ThrowableExtension under its obfuscated name; addSuppressed on the platform Throwable.
package com.google.a.a.a.a.a;

public final class a_2 {
    private a_2() {
    }

    /** addSuppressed */
    public static void a(Throwable error, Throwable suppressed) {
        error.addSuppressed(suppressed);
    }
}
