package co.eltaria.recorder.di.module;

import android.content.Context;

import co.eltaria.recorder.data.db.AppDatabase;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
@Singleton
public abstract class DatabaseModule {

    /**
     * The name is the component's unqualified String binding, whichever module supplies it.
     */
    @Provides @Singleton
    public static AppDatabase provideAppDatabase(Context context, String name) {
        return AppDatabase.create(context, name);
    }
}
