package co.eltaria.recorder.data.preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@link ShownPreferences}.
 */
public final class ShownPreferencesFactory implements Factory<ShownPreferences> {
    private final Provider<AppPreferences> provider;

    public ShownPreferencesFactory(Provider<AppPreferences> provider) {
        this.provider = provider;
    }

    /**
     * Builds a fresh ShownPreferences each call; the counters live in the shared preferences file,
     * not in the object.
     */
    @Override
    public ShownPreferences get() {
        return new ShownPreferences(provider.get());
    }

    /**
     * Creates a factory for {@link ShownPreferences} backed by the given provider.
     */
    public static ShownPreferencesFactory create(Provider<AppPreferences> provider) {
        return new ShownPreferencesFactory(provider);
    }
}
