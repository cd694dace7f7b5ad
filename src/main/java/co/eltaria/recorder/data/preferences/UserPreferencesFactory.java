package co.eltaria.recorder.data.preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@link UserPreferences}.
 */
public final class UserPreferencesFactory implements Factory<UserPreferences> {
    private final Provider<AppPreferences> provider;

    public UserPreferencesFactory(Provider<AppPreferences> provider) {
        this.provider = provider;
    }

    /**
     * Returns a new UserPreferences each time; only the wrapped AppPreferences comes from the
     * provider.
     */
    @Override
    public UserPreferences get() {
        return new UserPreferences(provider.get());
    }

    /**
     * Creates a factory for {@link UserPreferences} backed by the given provider.
     */
    public static UserPreferencesFactory create(Provider<AppPreferences> provider) {
        return new UserPreferencesFactory(provider);
    }
}
