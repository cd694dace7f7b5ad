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
    private final String name;
    private final long timestamp;

    public AppModule(@NonNull Context context, @NonNull String name, long timestamp) {
        this.context = context;
        this.name = name;
        this.timestamp = timestamp;
    }

    @Provides @Singleton public Context provideContext() {
        return context;
    }

    @Provides @Singleton public ContentResolver provideContentResolver(Context context) {
        return context.getContentResolver();
    }

    /**
     * Unqualified String binding; a component that also installs StringModule has two String
     * bindings and fails to build.
     */
    @Provides @Singleton public String provideName() {
        return name;
    }

    @Provides @Singleton public long provideTimestamp() {
        return timestamp;
    }
}
