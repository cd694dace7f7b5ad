package co.eltaria.recorder.di.module;

import co.eltaria.recorder.actions.ActionCreator;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public abstract class WrappingModule {

    @Provides @Singleton
    public static e.a.a.b_2<ActionCreator> provideWrapped(ActionCreator actionCreator) {
        return e.a.a.b_2.a(actionCreator);
    }

    @Provides @Singleton
    public static e.a.a.e_2 provideUnwrapped(e.a.a.b_2<ActionCreator> actionCreator) {
        return actionCreator.a();
    }
}
