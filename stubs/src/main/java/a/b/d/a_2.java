// Adapter: io.reactivex.functions.Action under its obfuscated name (a = run).
package a.b.d;

public interface a_2 extends io.reactivex.functions.Action {
    void a() throws Exception;

    @Override
    default void run() throws Exception { a(); }
}
