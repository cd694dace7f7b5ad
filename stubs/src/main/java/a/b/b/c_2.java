// Adapter: io.reactivex.disposables.Disposable under its obfuscated name (a = dispose, b = isDisposed).
package a.b.b;

import io.reactivex.disposables.Disposable;

public interface c_2 extends Disposable {
    default void a() { dispose(); }

    default boolean b() { return isDisposed(); }

    static c_2 adapt(Disposable d) {
        if (d instanceof c_2) return (c_2) d;
        return new c_2() {
            @Override public void dispose() { d.dispose(); }

            @Override public boolean isDisposed() { return d.isDisposed(); }
        };
    }
}
