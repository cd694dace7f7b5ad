// Adapter: io.reactivex.Flowable under its obfuscated name; each letter hands on to the real operator.
package a.b;

import a.b.b.c_2;
import a.b.d.e_2;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Scheduler;
import java.util.concurrent.TimeUnit;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public class f_2<T> extends Flowable<T> {
    /** FlowableOnSubscribe with the lettered emitter. */
    public interface OnSubscribe<T> {
        void a(Emitter<T> emitter) throws Exception;
    }

    /** FlowableEmitter: a(T) = onNext, a(Throwable) = onError, c() = onComplete. */
    public static final class Emitter<T> {
        private final FlowableEmitter<T> emitter;

        Emitter(FlowableEmitter<T> emitter) { this.emitter = emitter; }

        public void a(T value) { emitter.onNext(value); }

        public void a(Throwable error) { emitter.onError(error); }

        public void c() { emitter.onComplete(); }
    }

    private final Publisher<T> source;

    protected f_2(Publisher<T> source) { this.source = source; }

    @Override protected void subscribeActual(Subscriber<? super T> subscriber) { source.subscribe(subscriber); }

    @SuppressWarnings("unchecked")
    public static <T> f_2<T> adapt(Publisher<T> source) {
        return source instanceof f_2 ? (f_2<T>) source : new f_2<>(source);
    }

    public static <T> f_2<T> a(OnSubscribe<T> source, BackpressureStrategy mode) {
        return adapt(Flowable.<T>create(e -> source.a(new Emitter<>(e)), mode));
    }

    public static f_2<Long> a(long initialDelay, long period, TimeUnit unit, Scheduler scheduler) {
        return adapt(Flowable.interval(initialDelay, period, unit, scheduler));
    }

    public final f_2<T> a(Scheduler scheduler) { return adapt(observeOn(scheduler)); }

    public final f_2<T> b(Scheduler scheduler) { return adapt(subscribeOn(scheduler)); }

    public final <R> f_2<R> a(a.b.d.f_2<? super T, ? extends R> mapper) { return adapt(map(mapper)); }

    public final f_2<T> a(e_2<? super T> onNext) { return adapt(doOnNext(onNext)); }

    public final f_2<T> b() { return adapt(onBackpressureBuffer()); }

    public final f_2<T> d() { return adapt(onBackpressureLatest()); }

    public final j_2<T> e() { return j_2.adapt(toObservable()); }

    public final void a(Subscriber<? super T> subscriber) { subscribe(subscriber); }

    public final <E extends Subscriber<? super T>> E c(E subscriber) { return subscribeWith(subscriber); }

    public final c_2 a(e_2<? super T> onNext, e_2<? super Throwable> onError) {
        return c_2.adapt(subscribe(onNext, onError));
    }
}
