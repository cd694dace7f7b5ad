// Adapter: io.reactivex.Completable under its obfuscated name; each letter hands on to the real operator.
package a.b;

import a.b.b.c_2;
import a.b.d.a_2;
import a.b.d.e_2;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;

public class b_2 extends Completable {
    private final CompletableSource source;

    protected b_2(CompletableSource source) { this.source = source; }

    @Override protected void subscribeActual(CompletableObserver observer) { source.subscribe(observer); }

    public static b_2 adapt(CompletableSource source) {
        return source instanceof b_2 ? (b_2) source : new b_2(source);
    }

    public static b_2 a() { return adapt(Completable.complete()); }

    public static b_2 a(Throwable error) { return adapt(Completable.error(error)); }

    public static b_2 a(a_2 action) { return adapt(Completable.fromAction(action)); }

    public final b_2 a(Scheduler scheduler) { return adapt(observeOn(scheduler)); }

    public final b_2 b(Scheduler scheduler) { return adapt(subscribeOn(scheduler)); }

    public final b_2 b(a_2 onComplete) { return adapt(doOnComplete(onComplete)); }

    public final b_2 c(a_2 onFinally) { return adapt(doFinally(onFinally)); }

    public final c_2 a(a_2 onComplete, e_2<? super Throwable> onError) {
        return c_2.adapt(subscribe(onComplete, onError));
    }
}
