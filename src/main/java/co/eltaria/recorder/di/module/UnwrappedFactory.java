package co.eltaria.recorder.di.module;

import co.eltaria.recorder.actions.ActionCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnwrappedFactory implements Factory<e.a.a.e_2> {
    private final Provider<e.a.a.b_2<ActionCreator>> provider;

    public UnwrappedFactory(Provider<e.a.a.b_2<ActionCreator>> provider) {
        this.provider = provider;
    }

    @Override
    public e.a.a.e_2 get() {
        // Each get() fetches the b_2 from its provider and calls a() on it; a null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(WrappingModule.provideUnwrapped(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UnwrappedFactory create(Provider<e.a.a.b_2<ActionCreator>> provider) {
        return new UnwrappedFactory(provider);
    }
}
