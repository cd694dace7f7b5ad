// Adapter: io.reactivex.schedulers.Schedulers under its obfuscated name (a = computation, b = io, c = newThread).
package a.b.i;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    private a_2() {}

    public static Scheduler a() { return Schedulers.computation(); }

    public static Scheduler b() { return Schedulers.io(); }

    public static Scheduler c() { return Schedulers.newThread(); }
}
