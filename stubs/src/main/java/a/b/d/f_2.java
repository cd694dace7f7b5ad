// Adapter: io.reactivex.functions.Function under its obfuscated name (a = apply).
package a.b.d;

public interface f_2<T, R> extends io.reactivex.functions.Function<T, R> {
    R a(T t) throws Exception;

    @Override
    default R apply(T t) throws Exception { return a(t); }
}
