/*
 * Builds the Cicerone router holder by handing the ActionCreator from its provider to
 * NavigationModule.provideCicerone. No state is kept besides the provider.
 */
package co.eltaria.recorder.di.module;

import co.eltaria.recorder.actions.ActionCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.terrakok.cicerone.Cicerone;

public final class CiceroneFactory implements Factory<Cicerone<ActionCreator>> {
    /**
     * The only input the Cicerone needs; its value becomes the router that sends commands.
     */
    private final Provider<ActionCreator> provider;

    public CiceroneFactory(Provider<ActionCreator> provider) {
        this.provider = provider;
    }

    @Override
    public Cicerone<ActionCreator> get() {
        // The ActionCreator is resolved first; each get() calls provideCicerone again, so one
        // shared instance relies on @Singleton scoping around this factory.
        return Preconditions.checkNotNull(NavigationModule.provideCicerone(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static alias of the constructor.
     */
    public static CiceroneFactory create(Provider<ActionCreator> provider) {
        return new CiceroneFactory(provider);
    }
}
