package co.eltaria.recorder.data.preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@link CloudPreferences}.
 */
public final class CloudPreferencesFactory implements Factory<CloudPreferences> {
    private final Provider<AppPreferences> provider;

    public CloudPreferencesFactory(Provider<AppPreferences> provider) {
        this.provider = provider;
    }

    /**
     * Creates a new CloudPreferences on every call; state lives in the shared preferences file, so
     * instances agree.
     */
    @Override
    public CloudPreferences get() {
        return new CloudPreferences(provider.get());
    }

    /**
     * Creates a factory for {@link CloudPreferences} backed by the given provider.
     */
    public static CloudPreferencesFactory create(Provider<AppPreferences> provider) {
        return new CloudPreferencesFactory(provider);
    }
}
