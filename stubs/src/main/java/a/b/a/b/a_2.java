// Adapter: io.reactivex.android.schedulers.AndroidSchedulers under its obfuscated name (a = mainThread).
package a.b.a.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {
    private a_2() {}

    public static Scheduler a() { return AndroidSchedulers.mainThread(); }
}
