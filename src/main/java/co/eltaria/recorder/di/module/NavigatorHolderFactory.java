/*
 * Supplies the NavigatorHolder by passing the Cicerone from its provider to
 * NavigationModule.provideNavigatorHolder. The holder and the router belong to one Cicerone only
 * if the provider returns the same instance each time, because the factory itself keeps no cache.
 */
package co.eltaria.recorder.di.module;

import co.eltaria.recorder.actions.ActionCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;

public final class NavigatorHolderFactory implements Factory<NavigatorHolder> {
    private final Provider<Cicerone<ActionCreator>> provider;

    public NavigatorHolderFactory(Provider<Cicerone<ActionCreator>> provider) {
        this.provider = provider;
    }

    @Override
    public NavigatorHolder get() {
        // Each get() fetches the Cicerone from its provider and calls getNavigatorHolder() on it; a null
        // result throws NullPointerException with this message.
        return Preconditions.checkNotNull(NavigationModule.provideNavigatorHolder(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static alias of the constructor.
     */
    public static NavigatorHolderFactory create(Provider<Cicerone<ActionCreator>> provider) {
        return new NavigatorHolderFactory(provider);
    }
}
