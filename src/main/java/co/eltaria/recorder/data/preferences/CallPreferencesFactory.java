package co.eltaria.recorder.data.preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@link CallPreferences}.
 */
public final class CallPreferencesFactory implements Factory<CallPreferences> {
    private final Provider<AppPreferences> provider;

    public CallPreferencesFactory(Provider<AppPreferences> provider) {
        this.provider = provider;
    }

    /**
     * Builds a new CallPreferences on every call; any single-instance scoping has to come from
     * whoever holds this factory.
     */
    @Override
    public CallPreferences get() {
        return new CallPreferences(provider.get());
    }

    /**
     * Creates a factory for {@link CallPreferences} backed by the given provider.
     */
    public static CallPreferencesFactory create(Provider<AppPreferences> provider) {
        return new CallPreferencesFactory(provider);
    }
}
