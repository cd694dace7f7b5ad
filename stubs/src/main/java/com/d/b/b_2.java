// Adapter: com.jakewharton.rxrelay2.BehaviorRelay under its obfuscated name (a = create/accept, b = createDefault/getValue).
package com.d.b;

import com.jakewharton.rxrelay2.BehaviorRelay;

public final class b_2<T> extends a.b.j_2<T> implements a.b.d.e_2<T> {
    private final BehaviorRelay<T> relay;

    private b_2(BehaviorRelay<T> relay) {
        super(relay);
        this.relay = relay;
    }

    public static <T> b_2<T> a() { return new b_2<>(BehaviorRelay.create()); }

    public static <T> b_2<T> b(T defaultValue) { return new b_2<>(BehaviorRelay.createDefault(defaultValue)); }

    @Override public void a(T value) { relay.accept(value); }

    public T b() { return relay.getValue(); }
}
