package co.eltaria.recorder.di.module;

import android.content.ContentResolver;
import android.content.Context;
import android.support.annotation.NonNull;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private final Context context;
    private final String databaseName;
    private final long adIntervalMillis;

    public AppModule(@NonNull Context context, @NonNull String databaseName, long adIntervalMillis) {
        this.context = context;
        this.databaseName = databaseName;
        this.adIntervalMillis = adIntervalMillis;
    }

    @Provides @Singleton public Context provideContext() {
        return context;
    }

    @Provides @Singleton public ContentResolver provideContentResolver(Context context) {
        return context.getContentResolver();
    }

    /**
     * Unqualified String binding; a component that also installs NumberModule has two String
     * bindings and fails to build.
     */
    @Provides @Singleton public String provideDatabaseName() {
        return databaseName;
    }

    @Provides @Singleton public long provideAdInterval() {
        return adIntervalMillis;
    }
}
