package co.eltaria.recorder.di.module;

import co.eltaria.recorder.actions.ActionCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;

public final class UnwrappedFactory implements Factory<NavigatorHolder> {
    private final Provider<Cicerone<ActionCreator>> provider;

    public UnwrappedFactory(Provider<Cicerone<ActionCreator>> provider) {
        this.provider = provider;
    }

    @Override
    public NavigatorHolder get() {
        // Each get() fetches the Cicerone from its provider and calls getNavigatorHolder() on it; a null
        // result throws NullPointerException with this message.
        return Preconditions.checkNotNull(WrappingModule.provideUnwrapped(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UnwrappedFactory create(Provider<Cicerone<ActionCreator>> provider) {
        return new UnwrappedFactory(provider);
    }
}
