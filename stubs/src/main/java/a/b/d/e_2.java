// Adapter: io.reactivex.functions.Consumer under its obfuscated name (a = accept).
package a.b.d;

public interface e_2<T> extends io.reactivex.functions.Consumer<T> {
    void a(T t) throws Exception;

    @Override
    default void accept(T t) throws Exception { a(t); }
}
