// Adapter: io.reactivex.functions.Predicate under its obfuscated name (a = test).
package a.b.d;

public interface i<T> extends io.reactivex.functions.Predicate<T> {
    boolean a(T t) throws Exception;

    @Override
    default boolean test(T t) throws Exception { return a(t); }
}
