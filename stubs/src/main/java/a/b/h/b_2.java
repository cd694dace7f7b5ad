// Adapter: io.reactivex.processors.PublishProcessor under its obfuscated name (f = create).
package a.b.h;

import io.reactivex.FlowableSubscriber;
import io.reactivex.processors.PublishProcessor;
import org.reactivestreams.Subscription;

public final class b_2<T> extends a.b.f_2<T> implements FlowableSubscriber<T> {
    private final PublishProcessor<T> processor;

    private b_2(PublishProcessor<T> processor) {
        super(processor);
        this.processor = processor;
    }

    public static <T> b_2<T> f() { return new b_2<>(PublishProcessor.create()); }

    @Override public void onSubscribe(Subscription s) { processor.onSubscribe(s); }

    @Override public void onNext(T t) { processor.onNext(t); }

    @Override public void onError(Throwable e) { processor.onError(e); }

    @Override public void onComplete() { processor.onComplete(); }
}
