// Adapter: com.jakewharton.rxrelay2.PublishRelay under its obfuscated name (a = create/accept).
package com.d.b;

import com.jakewharton.rxrelay2.PublishRelay;

public final class c_2<T> extends a.b.j_2<T> implements a.b.d.e_2<T> {
    private final PublishRelay<T> relay;

    private c_2(PublishRelay<T> relay) {
        super(relay);
        this.relay = relay;
    }

    public static <T> c_2<T> a() { return new c_2<>(PublishRelay.create()); }

    @Override public void a(T value) { relay.accept(value); }
}
