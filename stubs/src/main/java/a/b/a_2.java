// Adapter: io.reactivex.BackpressureStrategy under its obfuscated name (only DROP is read).
package a.b;

import io.reactivex.BackpressureStrategy;

public final class a_2 {
    public static final BackpressureStrategy DROP = BackpressureStrategy.DROP;

    private a_2() {}
}
