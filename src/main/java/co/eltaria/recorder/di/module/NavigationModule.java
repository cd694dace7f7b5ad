/*
 * Builds the navigation pair: a Cicerone whose router is the ActionCreator, and the
 * NavigatorHolder taken from that Cicerone, so router commands reach the navigator that
 * BaseActivity registers.
 */
package co.eltaria.recorder.di.module;

import co.eltaria.recorder.actions.ActionCreator;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;

@Module
public abstract class NavigationModule {

    @Provides @Singleton
    public static Cicerone<ActionCreator> provideCicerone(ActionCreator actionCreator) {
        return Cicerone.create(actionCreator);
    }

    @Provides @Singleton
    public static NavigatorHolder provideNavigatorHolder(Cicerone<ActionCreator> cicerone) {
        // The holder comes from the given Cicerone, so it matches that Cicerone's router.
        return cicerone.getNavigatorHolder();
    }
}
