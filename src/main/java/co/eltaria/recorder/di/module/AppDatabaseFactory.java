package co.eltaria.recorder.di.module;

import android.content.Context;

import co.eltaria.recorder.data.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDatabaseFactory implements Factory<AppDatabase> {
    private final Provider<Context> contextProvider;
    private final Provider<String> nameProvider;

    public AppDatabaseFactory(Provider<Context> contextProvider, Provider<String> nameProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
    }

    @Override
    public AppDatabase get() {
        // This factory does not cache: each get() calls AppDatabase.create again, so one shared
        // database relies on @Singleton scoping around it. A null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(DatabaseModule.provideAppDatabase(contextProvider.get(), nameProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppDatabaseFactory create(Provider<Context> contextProvider, Provider<String> nameProvider) {
        return new AppDatabaseFactory(contextProvider, nameProvider);
    }
}
