package co.eltaria.recorder.data.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@link AppPreferences}.
 */
public final class AppPreferencesFactory implements Factory<AppPreferences> {
    private final Provider<Context> provider;

    public AppPreferencesFactory(Provider<Context> provider) {
        this.provider = provider;
    }

    /**
     * Makes a new AppPreferences each time; every instance still reads and writes the same default
     * preferences file.
     */
    @Override
    public AppPreferences get() {
        return new AppPreferences(provider.get());
    }

    /**
     * Creates a factory for {@link AppPreferences} backed by the given provider.
     */
    public static AppPreferencesFactory create(Provider<Context> provider) {
        return new AppPreferencesFactory(provider);
    }
}
