// Adapter: io.reactivex.disposables.CompositeDisposable under its obfuscated name (a = add, c = clear).
package a.b.b;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class b_2 {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public boolean a(Disposable d) { return disposables.add(d); }

    public void c() { disposables.clear(); }
}
