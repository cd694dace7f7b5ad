/*
 * A Dagger factory: each get builds a new BitmapLoader from the Context the provider currently
 * supplies, and create is a static shorthand for the constructor.
 */
package co.eltaria.recorder.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BitmapLoaderFactory implements Factory<BitmapLoader> {
    private final Provider<Context> contextProvider;

    public BitmapLoaderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public BitmapLoader get() {
        return new BitmapLoader(contextProvider.get());
    }

    public static BitmapLoaderFactory create(Provider<Context> contextProvider) {
        return new BitmapLoaderFactory(contextProvider);
    }
}
