// Adapter: io.reactivex.subscribers.DisposableSubscriber under its obfuscated name (b_ = onNext, a = onError, c = onComplete).
package a.b.j;

import a.b.b.c_2;
import io.reactivex.subscribers.DisposableSubscriber;

public abstract class a_2<T> extends DisposableSubscriber<T> implements c_2 {
    public abstract void b_(T t);

    public abstract void a(Throwable e);

    public abstract void c();

    @Override public final void onNext(T t) { b_(t); }

    @Override public final void onError(Throwable e) { a(e); }

    @Override public final void onComplete() { c(); }
}
