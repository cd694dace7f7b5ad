// Adapter: io.reactivex.Observable under its obfuscated name; each letter hands on to the real operator.
package a.b;

import a.b.b.c_2;
import a.b.d.e_2;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiFunction;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class j_2<T> extends Observable<T> {
    private final ObservableSource<T> source;

    protected j_2(ObservableSource<T> source) { this.source = source; }

    @Override protected void subscribeActual(Observer<? super T> observer) { source.subscribe(observer); }

    @SuppressWarnings("unchecked")
    public static <T> j_2<T> adapt(ObservableSource<T> source) {
        return source instanceof j_2 ? (j_2<T>) source : new j_2<>(source);
    }

    public static <T> j_2<T> a(Iterable<? extends T> items) { return adapt(Observable.fromIterable(items)); }

    public static <T> j_2<T> c(T item) { return adapt(Observable.just(item)); }

    public static <T1, T2, R> j_2<R> a(ObservableSource<? extends T1> s1, ObservableSource<? extends T2> s2,
            BiFunction<? super T1, ? super T2, ? extends R> combiner) {
        return adapt(Observable.combineLatest(s1, s2, combiner));
    }

    public static j_2<Long> a(long start, long count, long initialDelay, long period, TimeUnit unit) {
        return adapt(Observable.intervalRange(start, count, initialDelay, period, unit));
    }

    public final j_2<T> a(Scheduler scheduler) { return adapt(observeOn(scheduler)); }

    public final j_2<T> b(Scheduler scheduler) { return adapt(subscribeOn(scheduler)); }

    public final j_2<T> a(a.b.d.i<? super T> predicate) { return adapt(filter(predicate)); }

    public final j_2<T> b(e_2<? super T> onNext) { return adapt(doOnNext(onNext)); }

    public final <R> j_2<R> c(a.b.d.f_2<? super T, ? extends SingleSource<? extends R>> mapper) {
        return adapt(flatMapSingle(mapper));
    }

    public final <R> j_2<R> d(a.b.d.f_2<? super T, ? extends R> mapper) { return adapt(map(mapper)); }

    /** subscribe(Consumer); varargs so that javac prefers map for value-returning lambdas. */
    @SafeVarargs
    public final c_2 d(e_2<? super T>... onNext) { return c_2.adapt(subscribe(onNext[0])); }

    public final j_2<T> e() { return adapt(distinctUntilChanged()); }

    public final p<List<T>> g() { return p.adapt(toList()); }

    public final c_2 a(e_2<? super T> onNext, e_2<? super Throwable> onError) {
        return c_2.adapt(subscribe(onNext, onError));
    }

    public final c_2 a(e_2<? super T> onNext, e_2<? super Throwable> onError, a.b.d.a_2 onComplete) {
        return c_2.adapt(subscribe(onNext, onError, onComplete));
    }
}
