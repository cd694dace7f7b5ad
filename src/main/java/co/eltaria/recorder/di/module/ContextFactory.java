package co.eltaria.recorder.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // @NonNull is not enforced at runtime; a module built with a null context throws
        // NullPointerException here instead.
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }
}
