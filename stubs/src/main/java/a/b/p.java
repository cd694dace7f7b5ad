// Adapter: io.reactivex.Single under its obfuscated name; each letter hands on to the real operator.
package a.b;

import a.b.b.c_2;
import a.b.d.e_2;
import io.reactivex.CompletableSource;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function4;
import java.util.concurrent.TimeUnit;

public class p<T> extends Single<T> {
    /** SingleOnSubscribe with the lettered emitter. */
    public interface OnSubscribe<T> {
        void a(Emitter<T> emitter) throws Exception;
    }

    /** SingleEmitter: a(T) = onSuccess. */
    public static final class Emitter<T> {
        private final SingleEmitter<T> emitter;

        Emitter(SingleEmitter<T> emitter) { this.emitter = emitter; }

        public void a(T value) { emitter.onSuccess(value); }
    }

    private final SingleSource<T> source;

    protected p(SingleSource<T> source) { this.source = source; }

    @Override protected void subscribeActual(SingleObserver<? super T> observer) { source.subscribe(observer); }

    @SuppressWarnings("unchecked")
    public static <T> p<T> adapt(SingleSource<T> source) {
        return source instanceof p ? (p<T>) source : new p<>(source);
    }

    public static <T> p<T> a(T item) { return adapt(Single.just(item)); }

    public static <T> p<T> a(Throwable error) { return adapt(Single.<T>error(error)); }

    public static <T> p<T> a(OnSubscribe<T> source) {
        return adapt(Single.<T>create(e -> source.a(new Emitter<>(e))));
    }

    public static <T1, T2, R> p<R> a(SingleSource<? extends T1> s1, SingleSource<? extends T2> s2,
            BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return adapt(Single.zip(s1, s2, zipper));
    }

    public static <T1, T2, T3, T4, R> p<R> a(SingleSource<? extends T1> s1, SingleSource<? extends T2> s2,
            SingleSource<? extends T3> s3, SingleSource<? extends T4> s4,
            Function4<? super T1, ? super T2, ? super T3, ? super T4, ? extends R> zipper) {
        return adapt(Single.zip(s1, s2, s3, s4, zipper));
    }

    public final p<T> a(Scheduler scheduler) { return adapt(observeOn(scheduler)); }

    public final p<T> b(Scheduler scheduler) { return adapt(subscribeOn(scheduler)); }

    public final p<T> a(long time, TimeUnit unit) { return adapt(delay(time, unit)); }

    public final <R> p<R> a(a.b.d.f_2<? super T, ? extends SingleSource<? extends R>> mapper) {
        return adapt(flatMap(mapper));
    }

    public final <R> j_2<R> b(a.b.d.f_2<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return j_2.adapt(flatMapObservable(mapper));
    }

    public final b_2 c(a.b.d.f_2<? super T, ? extends CompletableSource> mapper) {
        return b_2.adapt(flatMapCompletable(mapper));
    }

    public final <R> p<R> d(a.b.d.f_2<? super T, ? extends R> mapper) { return adapt(map(mapper)); }

    public final p<T> e(a.b.d.f_2<Throwable, ? extends T> valueSupplier) {
        return adapt(onErrorReturn(valueSupplier));
    }

    public final p<T> f(a.b.d.f_2<? super Throwable, ? extends SingleSource<? extends T>> resumeFunction) {
        return adapt(onErrorResumeNext(resumeFunction));
    }

    public final p<T> a(a.b.d.b_2<? super T, ? super Throwable> onEvent) { return adapt(doOnEvent(onEvent)); }

    public final p<T> a(e_2<? super T> onSuccess) { return adapt(doOnSuccess(onSuccess)); }

    public final <U, R> p<R> a(SingleSource<U> other, BiFunction<? super T, ? super U, ? extends R> zipper) {
        return adapt(zipWith(other, zipper));
    }

    public final c_2 b(e_2<? super T> onSuccess) { return c_2.adapt(subscribe(onSuccess)); }

    public final c_2 a(e_2<? super T> onSuccess, e_2<? super Throwable> onError) {
        return c_2.adapt(subscribe(onSuccess, onError));
    }
}
