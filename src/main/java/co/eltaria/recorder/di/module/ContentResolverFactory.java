package co.eltaria.recorder.di.module;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentResolverFactory implements Factory<ContentResolver> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public ContentResolverFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ContentResolver get() {
        // The context provider is asked first, then the module; a null resolver throws
        // NullPointerException rather than reaching consumers.
        return Preconditions.checkNotNull(module.provideContentResolver(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ContentResolverFactory create(AppModule module, Provider<Context> contextProvider) {
        return new ContentResolverFactory(module, contextProvider);
    }
}
